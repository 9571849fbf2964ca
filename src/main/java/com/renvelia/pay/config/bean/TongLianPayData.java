/*
 * Holds the fields handed to the Tonglian payment control: receive URL, language, merchant and
 * order data, product name, ext1 and the signature. signMsg is a signature over the other values,
 * so each of them must be final before signing, and changing any of them afterwards leaves signMsg
 * stale. Every field is a plain string property with no checks.
 */
package com.renvelia.pay.config.bean;

/**
 * 通联支付控件的支付数据（签名字段按PayConfigPresenter中的顺序取值）
 */
public class TongLianPayData {

    private String receiveUrl;

    private String language;

    private String merchantId;

    private String orderNo;

    /**
     * Strings throughout, so amounts and times keep the exact text they were given, which matters
     * because that same text is what gets signed.
     */
    private String orderAmount;

    private String orderDatetime;

    private String orderExpireDatetime;

    private String productName;

    /**
     * Carried exactly as given; no code shown here reads or checks it.
     */
    private String ext1;

    /**
     * Stored as given, with no check against the other fields it should cover.
     */
    private String signMsg;

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }

    public String getOrderExpireDatetime() {
        return orderExpireDatetime;
    }

    public void setOrderExpireDatetime(String orderExpireDatetime) {
        this.orderExpireDatetime = orderExpireDatetime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public void setSignMsg(String signMsg) {
        this.signMsg = signMsg;
    }
}
