/*
 * Order request carrying a single business order number as its query condition, stored without
 * validation.
 */
package com.renvelia.order.system.network.request;

public class QueryOrderCurrInfoReq extends BaseOrderRequest {

    private String busiBookNo;// 查询条件 业务订单号;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
