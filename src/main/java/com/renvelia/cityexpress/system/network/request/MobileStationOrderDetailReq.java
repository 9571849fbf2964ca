package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：订单详情
 */
public class MobileStationOrderDetailReq extends CityExpressBaseReq {

    private int orderId;
    private int docId;
    private int dispatchID;
    private int orderFrom;
    private String busiBookNo;
    private String scheducarno;
    private String orderPrice;
    private String predictValue;
    private String currency;
    private boolean broadcastFlag;
    private boolean launchJs;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getDispatchID() {
        return dispatchID;
    }

    public void setDispatchID(int dispatchID) {
        this.dispatchID = dispatchID;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(String predictValue) {
        this.predictValue = predictValue;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isBroadcastFlag() {
        return broadcastFlag;
    }

    public void setBroadcastFlag(boolean broadcastFlag) {
        this.broadcastFlag = broadcastFlag;
    }

    public boolean isLaunchJs() {
        return launchJs;
    }

    public void setLaunchJs(boolean launchJs) {
        this.launchJs = launchJs;
    }
}
