/*
 * Request carrying only an order number string, plus the account fields the BaseStationReq
 * constructor fills.
 */
package com.renvelia.system.network.request;

/**
 * 用海福余额支付订单
 */
public class HiFuBalancePayReq extends BaseStationReq {

    private String orderNo;// 订单号

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
