/*
 * Event carrying the order id, business booking number and product type that the cancel-order page
 * is opened with; it only holds what its setters were given.
 */
package com.renvelia.order.system.events;

/**
 * 取消订单（打开取消订单页）
 */
public class CancelOrderEvent {

    /**
     * Primitive int, so an event whose setter was never called reports order 0 rather than null.
     */
    private int orderId;

    private String busiBookNo;

    private String productType;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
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
