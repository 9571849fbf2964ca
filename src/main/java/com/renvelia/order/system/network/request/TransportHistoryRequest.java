/*
 * Order request whose only added field is the business order number used as its query condition,
 * stored unchecked.
 */
package com.renvelia.order.system.network.request;

public class TransportHistoryRequest extends BaseOrderRequest {
    private String busiBookNo;// 查询条件 业务订单号;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
