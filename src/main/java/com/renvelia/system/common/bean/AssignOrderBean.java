/*
 * Carries one order picked for a batch assignment: an int order id, a booking number, and a
 * predicted value with its currency, each read and written through plain accessors that store the
 * value as given.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 批量指派的一笔订单
 */
public class AssignOrderBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int orderId;
    private String busiBookNo;
    /**
     * The amount holds no currency of its own, so it must always be read together with
     * predictCurr.
     */
    private BigDecimal predictValue;
    private String predictCurr;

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

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }
}
