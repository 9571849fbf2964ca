/*
 * Premium payment request carrying a unit code, an application number, an int isPayment value and
 * the premium amount, each through a plain getter and setter.
 */
package com.renvelia.order.system.network.request;

import java.math.BigDecimal;

/**
 * 保费支付
 */
public class InsuredPayReq extends BaseOrderRequest {

    private String unitCode;

    private String applyNo;

    /**
     * Despite the is prefix this is an int, not a boolean, and it defaults to 0.
     */
    private int isPayment;

    /**
     * BigDecimal premium keeps exact decimal amounts; null when unset.
     */
    private BigDecimal premium;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public void setPremium(BigDecimal premium) {
        this.premium = premium;
    }
}
