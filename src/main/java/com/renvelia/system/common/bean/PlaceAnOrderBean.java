/*
 * Returns the result of placing an agency order, together with the insurance application data when
 * the order is insured. Like the other beans it only stores values: each accessor reads or
 * overwrites one field with no validation.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代办订单下单结果（含保价投保信息）
 */
public class PlaceAnOrderBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so a missing id comes back as null instead of 0.
     */
    private Integer mobileBookFormId;
    private String busiBookNo;
    /**
     * Null when not set, which is distinct from false; unboxing a null value throws.
     */
    private Boolean insured;// 是否保价
    private String applyNo;// 投保单号
    private String applyName;// 投保人
    private String applyCode;// 投保人证件号
    private String insuranceName;// 被保人
    private String insuranceTel;// 被保人电话
    /**
     * The goods value is kept as text while premium is a BigDecimal, so any conversion between
     * them is left to callers.
     */
    private String goodValue;// 投保货物价值
    private String goodsPaymentCurr;
    /**
     * The scale is whatever the producer set, and BigDecimal.equals compares scale, so use
     * compareTo to compare premiums.
     */
    private BigDecimal premium;// 保费
    private String unitCode;

    public Integer getMobileBookFormId() {
        return mobileBookFormId;
    }

    public void setMobileBookFormId(Integer mobileBookFormId) {
        this.mobileBookFormId = mobileBookFormId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public Boolean getInsured() {
        return insured;
    }

    public void setInsured(Boolean insured) {
        this.insured = insured;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceTel() {
        return insuranceTel;
    }

    public void setInsuranceTel(String insuranceTel) {
        this.insuranceTel = insuranceTel;
    }

    public String getGoodValue() {
        return goodValue;
    }

    public void setGoodValue(String goodValue) {
        this.goodValue = goodValue;
    }

    public String getGoodsPaymentCurr() {
        return goodsPaymentCurr;
    }

    public void setGoodsPaymentCurr(String goodsPaymentCurr) {
        this.goodsPaymentCurr = goodsPaymentCurr;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public void setPremium(BigDecimal premium) {
        this.premium = premium;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }
}
