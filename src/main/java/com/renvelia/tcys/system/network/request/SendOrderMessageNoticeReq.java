/*
 * Request bean for an order text-message notice. It carries the order id and book number, a
 * receiving number, a start address, an int named model and a string named system. Values are only
 * stored.
 */
package com.renvelia.tcys.system.network.request;

/**
 * 功能：发送订单短信通知
 */
public class SendOrderMessageNoticeReq extends CityTransportBaseReq {

    private int orderId;
    /**
     * Primitive int, so an unset model is sent as 0; its meaning is not defined in this class.
     */
    private int model;
    private String busiBookNo;
    private String receiveNo;
    private String startAddress;
    private String system;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getReceiveNo() {
        return receiveNo;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
