/*
 * Holds the order data the server returns for a Tonglian payment: receive URL, merchant and order
 * numbers, user, order and expiry times, and amount, all stored as strings.
 */
package com.renvelia.pay.config.bean;

/**
 * 通联支付下单结果
 */
public class PayForAllinpayResBean {

    private String receiveUrl;

    private String merchantId;

    private String orderNo;

    private String userId;

    /**
     * Times and amount stay as strings, so their format is whatever the server sent and nothing
     * here parses or checks it.
     */
    private String orderDatetime;

    /**
     * Spelled with a capital T, unlike orderExpireDatetime in TongLianPayData; mappers that match
     * names exactly treat them as different properties, as they do amount and orderAmount.
     */
    private String orderExpireDateTime;

    private String amount;

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public String getOrderExpireDateTime() {
        return orderExpireDateTime;
    }

    public void setOrderExpireDateTime(String orderExpireDateTime) {
        this.orderExpireDateTime = orderExpireDateTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
