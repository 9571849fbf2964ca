/*
 * Serializable data holder for one bill detail: a document number, product type, currency code,
 * two BigDecimal amounts, a numeric city code, two user codes and a test flag. Accessors only
 * store and return values. Nothing here relates amtAfterTax to hafuAmount or applies currencyCode
 * to either amount.
 */
package com.renvelia.global.common.bean;

import java.math.BigDecimal;

import java.io.Serializable;

/**
 * ValidBillDtl
 */
public class ValidBillDtl implements Serializable {

    private BigDecimal amtAfterTax;
    /**
     * A primitive int, so an unset value reads 0, and any leading zeros in a textual code would be
     * lost once stored here.
     */
    private int cityCode;
    private String currencyCode;
    private String docNo;
    /**
     * These field names start with two capitals, and the accessors keep that spelling. Because the
     * first two letters are uppercase, JavaBeans introspection leaves the property name as
     * GFUserFromCode instead of lower-casing it.
     */
    private String GFUserFromCode;
    private String GFUserToCode;
    /**
     * Both amounts are BigDecimal and stay null until set, so arithmetic needs a null check.
     */
    private BigDecimal hafuAmount;
    private String productType;
    /**
     * A nullable Integer, so it can be null as well as any number; no value is checked here.
     */
    private Integer testFlag;

    public BigDecimal getAmtAfterTax() {
        return amtAfterTax;
    }

    public void setAmtAfterTax(BigDecimal amtAfterTax) {
        this.amtAfterTax = amtAfterTax;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getGFUserFromCode() {
        return GFUserFromCode;
    }

    public void setGFUserFromCode(String GFUserFromCode) {
        this.GFUserFromCode = GFUserFromCode;
    }

    public String getGFUserToCode() {
        return GFUserToCode;
    }

    public void setGFUserToCode(String GFUserToCode) {
        this.GFUserToCode = GFUserToCode;
    }

    public BigDecimal getHafuAmount() {
        return hafuAmount;
    }

    public void setHafuAmount(BigDecimal hafuAmount) {
        this.hafuAmount = hafuAmount;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getTestFlag() {
        return testFlag;
    }

    public void setTestFlag(Integer testFlag) {
        this.testFlag = testFlag;
    }
}
