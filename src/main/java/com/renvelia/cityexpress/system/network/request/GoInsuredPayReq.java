/*
 * Request carrying an insurance payment: unitCode, applyNo and busiBookNo strings, a BigDecimal
 * premium and an int isPayment value. The class only stores these; none of them is checked or
 * related to another here.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：保险支付
 */
public class GoInsuredPayReq extends CityExpressBaseReq {

    private String unitCode;
    private String applyNo;
    private String busiBookNo;
    /**
     * BigDecimal keeps the premium exact in decimal form; it is null until set.
     */
    private BigDecimal premium;
    /**
     * Primitive int, so it reads 0 when it was never set.
     */
    private int isPayment;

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

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public void setPremium(BigDecimal premium) {
        this.premium = premium;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }
}
