/*
 * Empty marker type; it holds no state, so only its class identifies it.
 */
package com.renvelia.global.event;

/**
 * 描述：电子支付：支付宝/微信
 */
public class PaymentFailureEvent {
    public PaymentFailureEvent(){

    }
}
