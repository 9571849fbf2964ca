/*
 * Request identifying one order by int orderId and dispatchId and by the busiBookNo and
 * scheducarno strings, plus an Integer operateType and a transportType string. OrderOperateReq
 * holds the same fields and adds orderFrom, refuseDesc and description.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：订单操作（改派、取消指派）
 */
public class MobileOrderOperateReq extends CityExpressBaseReq {

    private int orderId;
    private int dispatchId;
    /**
     * Integer, so operateType can be null; code that switches on it after unboxing throws
     * NullPointerException when it is.
     */
    private Integer operateType;
    private String busiBookNo;
    private String scheducarno;
    /**
     * A String here, while PlaceOrderRequest keeps transportType as int, so moving values between
     * them needs a conversion.
     */
    private String transportType;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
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

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
