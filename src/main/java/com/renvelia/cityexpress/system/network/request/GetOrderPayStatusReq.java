/*
 * Request body asking for the payment status of one order, identified by busiBookNo, on top of the
 * CityExpressBaseReq fields.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询支付状态请求接口实体
 */
public class GetOrderPayStatusReq extends CityExpressBaseReq {

    /** 订单标识 **/
    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
