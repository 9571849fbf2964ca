/*
 * Carries only the address of the page where the insurance premium is paid, held as a plain
 * string.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 保费支付：支付页面地址
 */
public class GoInsuredPayBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payFeeAddress;

    public String getPayFeeAddress() {
        return payFeeAddress;
    }

    public void setPayFeeAddress(String payFeeAddress) {
        this.payFeeAddress = payFeeAddress;
    }
}
