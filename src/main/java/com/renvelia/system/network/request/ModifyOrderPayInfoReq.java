/*
 * Request changing how one order is paid, identified by both its id and its order number, with
 * payType as an integer code.
 */
package com.renvelia.system.network.request;

/**
 * 修改订单付款方式。payType：1 到付，2 平台，3 捐赠现金
 */
public class ModifyOrderPayInfoReq extends BaseStationReq {

    private int orderId;
    private String busiBookNo;
    /**
     * Defaults to 0, which is outside the codes listed for the class, and no value is validated
     * here.
     */
    private int payType;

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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
