/*
 * Wraps a single string, payFeeAddress, which stays null until its setter is called.
 */
package com.renvelia.order.system.bean;

/**
 * 保费支付地址
 */
public class InsuredPay {

    private String payFeeAddress;

    public String getPayFeeAddress() {
        return payFeeAddress;
    }

    public void setPayFeeAddress(String payFeeAddress) {
        this.payFeeAddress = payFeeAddress;
    }
}
