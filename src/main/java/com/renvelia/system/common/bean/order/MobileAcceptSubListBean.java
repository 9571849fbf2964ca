/*
 * Pairs a sub-order's booking number with its start address for order acceptance; both are plain
 * strings stored without checks.
 */
package com.renvelia.system.common.bean.order;

import java.io.Serializable;

/**
 * 接单时的子订单
 */
public class MobileAcceptSubListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; nothing here requires it to be present.
     */
    private String busiBookNo;
    private String startAddress;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
