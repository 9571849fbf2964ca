/*
 * Carries one sub-order's booking number, transport type, busiCtrl, the cneeCustLinkMan and
 * cneeCustLinkTel contact strings and a receiver AddressInfo. Every field is a reference that
 * stays null until set, and the setters store each value as given.
 */
package com.renvelia.order.system.bean;

import com.renvelia.global.common.bean.AddressInfo;

/**
 * 子订单
 */
public class TrackQuerySubOrderBean {

    private String busiBookNo;

    /**
     * transportType is a String here, while OrderQueryRes keeps transType as an int; this class
     * converts nothing.
     */
    private String transportType;

    private String busiCtrl;

    private String cneeCustLinkMan;

    private String cneeCustLinkTel;

    /**
     * The AddressInfo reference is stored as is, so later changes to that object show through this
     * sub-order.
     */
    private AddressInfo receiverAddr;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(String busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    public String getCneeCustLinkMan() {
        return cneeCustLinkMan;
    }

    public void setCneeCustLinkMan(String cneeCustLinkMan) {
        this.cneeCustLinkMan = cneeCustLinkMan;
    }

    public String getCneeCustLinkTel() {
        return cneeCustLinkTel;
    }

    public void setCneeCustLinkTel(String cneeCustLinkTel) {
        this.cneeCustLinkTel = cneeCustLinkTel;
    }

    public AddressInfo getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(AddressInfo receiverAddr) {
        this.receiverAddr = receiverAddr;
    }
}
