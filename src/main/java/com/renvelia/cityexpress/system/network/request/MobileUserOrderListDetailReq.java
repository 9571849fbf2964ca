/*
 * Request carrying a single int orderId, read as 0 when it was not set.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：订单管理详情
 */
public class MobileUserOrderListDetailReq extends CityExpressBaseReq {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
