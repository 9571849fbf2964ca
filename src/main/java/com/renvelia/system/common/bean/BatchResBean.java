/*
 * Reports the outcome of one item in a batch operation, keyed by booking number, through plain
 * serializable accessors.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 批量操作的单笔结果
 */
public class BatchResBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String busiBookNo;
    /**
     * A primitive int, so a result that was never set reads as 0, which is not the success value
     * 1.
     */
    private int retCode;// 1 成功
    private String retMsg;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
