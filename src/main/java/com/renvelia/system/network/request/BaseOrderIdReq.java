/*
 * Adds only an order id, 0 until set, to the account fields BaseStationReq fills on construction.
 */
package com.renvelia.system.network.request;

/**
 * 只带订单ID的请求（咪站确认订单、本地交接）
 */
public class BaseOrderIdReq extends BaseStationReq {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
