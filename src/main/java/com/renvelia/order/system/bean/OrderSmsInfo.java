/*
 * Holds the SMS text, code and deliverer fields attached to an order as five plain strings. It is
 * Serializable, so it is written out together with an OrderQueryRes that holds it.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;

/**
 * 订单短信（签收码）信息
 */
public class OrderSmsInfo implements Serializable {

    /**
     * Changing this value stops instances serialized with the old value from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String smsContent;

    private String code;

    private String deliverTel;

    /**
     * deliverO2id is kept as an opaque string; nothing here parses or checks it.
     */
    private String deliverO2id;

    private String deliverName;

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeliverTel() {
        return deliverTel;
    }

    public void setDeliverTel(String deliverTel) {
        this.deliverTel = deliverTel;
    }

    public String getDeliverO2id() {
        return deliverO2id;
    }

    public void setDeliverO2id(String deliverO2id) {
        this.deliverO2id = deliverO2id;
    }

    public String getDeliverName() {
        return deliverName;
    }

    public void setDeliverName(String deliverName) {
        this.deliverName = deliverName;
    }
}
