package com.renvelia.tcstation.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：保险支付
 */
public class GoInsuredPayReq extends TCStationBaseReq {

    private String unitCode;
    private String applyNo;
    private BigDecimal premium;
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
