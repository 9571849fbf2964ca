/*
 * Carries a numeric return status for deleting a cargo source, on top of the shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 删除货源返回对象
 */
public class TakeOrderDelRes extends BaseResBean {

    private static final long serialVersionUID = -6802548827621448224L;

    /**
     * 返回状态
     */
    private Integer retCode;

    /**
     * Reads the same retCode field that setRetCode writes.
     */
    public Integer getRetode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }
    
}
