package com.renvelia.order.system.bean;

import java.math.BigDecimal;

/**
 * 订单待支付的账单明细
 */
public class ValidBillDtl {

    private String docNo;

    private BigDecimal amtAfterTax;

    private String gFUserFromCode;

    private String gFUserToCode;

    private String currencyCode;

    private int cityCode;

    private BigDecimal hafuAmount;

    private String productType;

    private Integer testFlag;

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public BigDecimal getAmtAfterTax() {
        return amtAfterTax;
    }

    public void setAmtAfterTax(BigDecimal amtAfterTax) {
        this.amtAfterTax = amtAfterTax;
    }

    public String getGFUserFromCode() {
        return gFUserFromCode;
    }

    public void setGFUserFromCode(String gFUserFromCode) {
        this.gFUserFromCode = gFUserFromCode;
    }

    public String getGFUserToCode() {
        return gFUserToCode;
    }

    public void setGFUserToCode(String gFUserToCode) {
        this.gFUserToCode = gFUserToCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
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
