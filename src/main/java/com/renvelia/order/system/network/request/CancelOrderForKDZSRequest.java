/*
 * Request to cancel an express or dedicated-delivery order, carrying product type, business
 * booking number, order id and a free-text reason. Its fields match CancelOrderRequest one for
 * one; only the type differs.
 */
package com.renvelia.order.system.network.request;


/**
 * 取消快递/专送订单
 */
public class CancelOrderForKDZSRequest extends BaseOrderRequest {

    private String productType;

    private String busiBookNo;

    /**
     * Integer order id, null until set.
     */
    private Integer orderId;

    private String reason;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
