/*
 * Field-less class, structurally identical to PaymentFailureEvent; only the type differs.
 */
package com.renvelia.global.event;

/**
 * 描述：电子支付：支付宝/微信
 */
public class PayOrderFailureEvent {
    public PayOrderFailureEvent(){

    }
}
