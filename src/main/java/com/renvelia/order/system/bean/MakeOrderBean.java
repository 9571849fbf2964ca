/*
 * Carries the result of placing an order: the booking number busiBookNo, the order id and
 * quotePriceMinute. Both numbers are boxed Integers, so either can be null when absent and must be
 * checked before unboxing.
 */
package com.renvelia.order.system.bean;

/**
 * 下单结果
 */
public class MakeOrderBean {

    private String busiBookNo;

    private Integer orderId;

    private Integer quotePriceMinute;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getQuotePriceMinute() {
        return quotePriceMinute;
    }

    public void setQuotePriceMinute(Integer quotePriceMinute) {
        this.quotePriceMinute = quotePriceMinute;
    }
}
