/*
 * Describes one order in a payment request as a plain bean, with a toString that lists every
 * field. Three fields start with defaults: type 1, currencyCode "CNY" and businessType 9. The rest
 * stay null until set, or 0 for cityCode.
 */
package com.renvelia.pay.config.bean;

import java.math.BigDecimal;

public class OrderInfoBean {

    private String docNo;

    /**
     * Defaults to 1 until setType changes it.
     */
    private int type = 1;

    /**
     * Kept as a string, while couponAfterAmount and maxPriceDiff use BigDecimal. No conversion
     * between them happens in this class.
     */
    private String amount;

    private String currencyCode = "CNY";

    private String recPscCode;

    /**
     * A boxed Boolean, so an unset value reads as null rather than false.
     */
    private Boolean needConfirmPay;

    private BigDecimal couponAfterAmount;

    private String systemBusinessNo;

    private int businessType = 9;

    private String productType;

    /**
     * A primitive int, so an unset city reads as 0.
     */
    private int cityCode;

    private BigDecimal maxPriceDiff;

    public String getSystemBusinessNo() {
        return systemBusinessNo;
    }

    public void setSystemBusinessNo(String systemBusinessNo) {
        this.systemBusinessNo = systemBusinessNo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getRecPscCode() {
        return recPscCode;
    }

    public void setRecPscCode(String recPscCode) {
        this.recPscCode = recPscCode;
    }

    public Boolean getNeedConfirmPay() {
        return needConfirmPay;
    }

    public void setNeedConfirmPay(Boolean needConfirmPay) {
        this.needConfirmPay = needConfirmPay;
    }

    public BigDecimal getCouponAfterAmount() {
        return couponAfterAmount;
    }

    public void setCouponAfterAmount(BigDecimal couponAfterAmount) {
        this.couponAfterAmount = couponAfterAmount;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public BigDecimal getMaxPriceDiff() {
        return maxPriceDiff;
    }

    public void setMaxPriceDiff(BigDecimal maxPriceDiff) {
        this.maxPriceDiff = maxPriceDiff;
    }

    @Override
    public String toString() {
        return "OrderInfoBean{"
                + "docNo='" + docNo + '\''
                + ", type=" + type
                + ", amount='" + amount + '\''
                + ", recPscCode='" + recPscCode + '\''
                + ", currencyCode='" + currencyCode + '\''
                + ", needConfirmPay=" + needConfirmPay
                + ", couponAfterAmount=" + couponAfterAmount
                + ", systemBusinessNo='" + systemBusinessNo + '\''
                + ", businessType=" + businessType
                + ", productType='" + productType + '\''
                + ", cityCode=" + cityCode
                + ", maxPriceDiff=" + maxPriceDiff
                + '}';
    }
}
