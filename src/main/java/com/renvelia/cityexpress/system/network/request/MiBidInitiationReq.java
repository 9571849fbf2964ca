/*
 * Request carrying the values for starting a bid on one order: order and vehicle type ids, a
 * self-quoted amount with its currency string, a mileage figure and a list of MobileValueAddBean
 * entries. Every field is a reference type, so each one is null until its setter is called, and
 * nothing here checks them.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.global.common.bean.order.MobileValueAddBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：发起竞价
 */
public class MiBidInitiationReq extends CityExpressBaseReq {

    /**
     * Integer ids may be null; callers unboxing them into int need a null check first.
     */
    private Integer vehicleTypeId;
    private Integer orderId;
    private BigDecimal selfQuoteValue;
    private BigDecimal mileage;
    private String selfQuoteCurr;
    /**
     * MobileValueAddBean here is the same com.renvelia.global.common.bean.order type
     * PlaceOrderRequest uses, so list entries can move between the two requests directly.
     */
    private List<MobileValueAddBean> valueAddList;

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public List<MobileValueAddBean> getValueAddList() {
        return valueAddList;
    }

    public void setValueAddList(List<MobileValueAddBean> valueAddList) {
        this.valueAddList = valueAddList;
    }
}
