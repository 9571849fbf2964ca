/*
 * Holds the four string values of a top-up order: receiveUrl, merchantId, orderNo and
 * orderDatetime, all null until set.
 */
package com.renvelia.wallet.system.model;

/**
 * 充值下单结果（通联支付参数）
 */
public class InpourAmountBean {

    /**
     * A plain string; it is not parsed or checked as a URL here.
     */
    private String receiveUrl;

    private String merchantId;

    private String orderNo;

    /**
     * Unparsed string; whatever format it follows comes from whoever fills it, and nothing here
     * checks that format.
     */
    private String orderDatetime;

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

    public String getOrderDatetime() {
        return orderDatetime;
    }

    public void setOrderDatetime(String orderDatetime) {
        this.orderDatetime = orderDatetime;
    }
}
