/*
 * Carries the booking number whose outstanding payment amount is queried, on top of the shared
 * order request fields.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询订单待支付金额
 */
public class QueryExpressTransportPayMoneyRequest extends BaseOrderRequest {

    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
