/*
 * Request assigning one order to a fleet with a self-quoted price. It carries the order id, the
 * fleet's id, account and name as strings, and mileage, quote and tax rate as BigDecimal values,
 * with account fields filled by BaseStationReq.
 */
package com.renvelia.system.network.request;

import java.math.BigDecimal;

/**
 * 咪站把订单指派给车队（自报价）
 */
public class MiAssignFleetReq extends BaseStationReq {

    private int orderId;
    /**
     * A String, unlike the int orderId, so it is passed as given without numeric conversion.
     */
    private String fleetAccountId;
    private String fleetAccount;
    private String fleetName;
    private BigDecimal mileage;// 里程（公里）
    /**
     * All BigDecimal fields are null until set, and nothing here checks sign, scale or range.
     */
    private BigDecimal selfQuoteValue;// 自报价
    /**
     * Set independently of selfQuoteValue; no check keeps the pair consistent.
     */
    private String selfQuoteCurr;
    private BigDecimal taxRate;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getFleetAccountId() {
        return fleetAccountId;
    }

    public void setFleetAccountId(String fleetAccountId) {
        this.fleetAccountId = fleetAccountId;
    }

    public String getFleetAccount() {
        return fleetAccount;
    }

    public void setFleetAccount(String fleetAccount) {
        this.fleetAccount = fleetAccount;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }
}
