/*
 * Holds one order in a batch operation such as batch delivery confirmation, along with the result
 * recorded for it. The order id, source, booking number and scheduling number go in, and retCode
 * and retMsg are filled in once that order has been handled. Every accessor only stores or returns
 * its field.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 批量操作（如批量确认送达）的一笔订单及其结果
 */
public class BatchOprateBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int orderId;
    private int orderFrom;
    private String busiBookNo;
    private String scheducarno;
    /**
     * This is a boxed Integer, so it stays null until a result is set; unboxing it before then
     * throws NullPointerException, so check for null or compare with equals.
     */
    private Integer retCode;// 1 成功
    private String retMsg;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
