/*
 * Describes one market listing: couponMarketDocNo and couponNo, value and price with
 * priceCurrencyCode, the accountCode and accountName attached to it, and city and validity data.
 * Unlike HeilPayBean it is not Serializable, so it cannot be put directly into an Android Bundle
 * or Intent as a Serializable extra.
 */
package com.renvelia.wallet.system.model.payment;

import java.math.BigDecimal;

/**
 * 海付市场在售的券
 */
public class HeilPayMarketBean {

    private String couponMarketDocNo;

    private String couponNo;

    /**
     * value is a double but price is a BigDecimal; comparing value 50.0 with price 45 needs
     * BigDecimal.valueOf(50.0).compareTo(price), which returns 1.
     */
    private double value;

    /**
     * Null until set; use compareTo rather than equals, which also checks scale.
     */
    private BigDecimal price;

    private String priceCurrencyCode;

    private String accountCode;

    private String accountName;

    /**
     * Primitive int, so an absent value reads as 0; cityCodeDesc is set independently.
     */
    private int cityCode;

    private String cityCodeDesc;

    /**
     * Unparsed string; no date check is made here.
     */
    private String validTo;

    private String productTypeDesc;

    public String getCouponMarketDocNo() {
        return couponMarketDocNo;
    }

    public void setCouponMarketDocNo(String couponMarketDocNo) {
        this.couponMarketDocNo = couponMarketDocNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCodeDesc() {
        return cityCodeDesc;
    }

    public void setCityCodeDesc(String cityCodeDesc) {
        this.cityCodeDesc = cityCodeDesc;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public String getProductTypeDesc() {
        return productTypeDesc;
    }

    public void setProductTypeDesc(String productTypeDesc) {
        this.productTypeDesc = productTypeDesc;
    }
}
