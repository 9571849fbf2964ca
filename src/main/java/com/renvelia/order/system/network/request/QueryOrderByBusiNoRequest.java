/*
 * Order request whose one lookup key is a business order number, stored as given, so null or empty
 * is not rejected here.
 */
package com.renvelia.order.system.network.request;

/**
 * 根据业务订单号查询订单信息
 */

public class QueryOrderByBusiNoRequest extends BaseOrderRequest {

    private String busiBookNo;// 查询条件 业务订单号;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
