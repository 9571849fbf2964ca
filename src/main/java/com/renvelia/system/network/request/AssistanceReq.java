/*
 * Request for assistance on one order, sending its id, order number, an integer assist type and a
 * free-text remark. Because it extends BaseStationReq, creating it fills the account id and
 * username from the current login.
 */
package com.renvelia.system.network.request;

/**
 * 申请协助（订单执行中请求协助）
 */
public class AssistanceReq extends BaseStationReq {

    private int orderId;
    private String busiBookNo;
    private int assistType;// 协助类型
    /**
     * Accessor names follow this spelling, so any property name derived from them is assitRemark
     * as written.
     */
    private String assitRemark;// 协助说明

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

    public int getAssistType() {
        return assistType;
    }

    public void setAssistType(int assistType) {
        this.assistType = assistType;
    }

    public String getAssitRemark() {
        return assitRemark;
    }

    public void setAssitRemark(String assitRemark) {
        this.assitRemark = assitRemark;
    }
}
