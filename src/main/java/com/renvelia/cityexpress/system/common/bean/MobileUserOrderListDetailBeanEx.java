/*
 * Extends the inherited order-list detail bean with an int order id and with start and destination
 * city and area strings, so one object carries both the inherited fields and these location names.
 * The string fields are null until set.
 */
package com.renvelia.cityexpress.system.common.bean;

import com.renvelia.system.common.bean.MobileUserOrderListDetailBean;

/**
 * 
 */
public class MobileUserOrderListDetailBeanEx extends MobileUserOrderListDetailBean {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real 0;
     * OrderIdInfoBean holds its order id as an Integer, which can be null instead.
     */
    private int orderId;
    private String startCity;
    private String destCity;
    private String startArea;
    private String destArea;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }

    public String getDestArea() {
        return destArea;
    }

    public void setDestArea(String destArea) {
        this.destArea = destArea;
    }
}
