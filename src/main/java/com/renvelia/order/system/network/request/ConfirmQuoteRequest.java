/*
 * Request to confirm a quote, with the same three fields and types as ConfirmQuoteEvent (Integer
 * order id, business booking number, product type), so an event's values copy over field by field.
 */
package com.renvelia.order.system.network.request;


/**
 * 确认报价
 */
public class ConfirmQuoteRequest extends BaseOrderRequest {

    private Integer orderId;

    private String busiBookNo;

    private String productType;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
