/*
 * Carries the busiBookNo string passed at construction; the setter can replace it later.
 */
package com.renvelia.global.event;

/**
 * 描述：电子支付：支付宝/微信
 */

public class PaymentSuccessEvent {

    private String busiBookNo;

    public PaymentSuccessEvent(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
