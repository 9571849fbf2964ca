/*
 * Serializable model of one coupon: identifiers (id, couponNo, couponMarketDocNo, businessNo),
 * value and price, two numeric status codes, city and validity data, a remark and three flags.
 * value is a double while price is a BigDecimal, so arithmetic that mixes them needs a conversion
 * such as BigDecimal.valueOf(value). Primitive fields read as 0 or false when unset and strings
 * read as null.
 */
package com.renvelia.wallet.system.model.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 海付券
 */
public class HeilPayBean implements Serializable {

    /**
     * Fixed at 1; keep it when adding fields so that stored or passed instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A long that defaults to 0, so an unset id cannot be told apart from an id of 0.
     */
    private long id;

    private String couponNo;

    private double value;

    /**
     * Null until set; compare with compareTo, since equals also checks scale.
     */
    private BigDecimal price;

    private String priceCurrencyCode;

    /**
     * status and couponMarketStatus are two separate ints with no desc fields here, so any label
     * for them has to be mapped outside this class.
     */
    private int status;

    private int couponMarketStatus;

    private String couponMarketDocNo;

    private String businessNo;

    private String presentOrSoldTelephone;

    private int cityCode;

    private String cityCodeDesc;

    /**
     * Unparsed string; date comparison requires parsing it first.
     */
    private String validTo;

    private String productTypeDesc;

    private String remark;

    /**
     * The three flags are primitive booleans, so a missing value reads as false; an unset bean
     * reports itself as neither new nor supporting the market or presenting.
     */
    private boolean newCoupon;

    private boolean supportCouponMarket;

    private boolean supportPresent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponMarketStatus() {
        return couponMarketStatus;
    }

    public void setCouponMarketStatus(int couponMarketStatus) {
        this.couponMarketStatus = couponMarketStatus;
    }

    public String getCouponMarketDocNo() {
        return couponMarketDocNo;
    }

    public void setCouponMarketDocNo(String couponMarketDocNo) {
        this.couponMarketDocNo = couponMarketDocNo;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getPresentOrSoldTelephone() {
        return presentOrSoldTelephone;
    }

    public void setPresentOrSoldTelephone(String presentOrSoldTelephone) {
        this.presentOrSoldTelephone = presentOrSoldTelephone;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isNewCoupon() {
        return newCoupon;
    }

    public void setNewCoupon(boolean newCoupon) {
        this.newCoupon = newCoupon;
    }

    public boolean isSupportCouponMarket() {
        return supportCouponMarket;
    }

    public void setSupportCouponMarket(boolean supportCouponMarket) {
        this.supportCouponMarket = supportCouponMarket;
    }

    public boolean isSupportPresent() {
        return supportPresent;
    }

    public void setSupportPresent(boolean supportPresent) {
        this.supportPresent = supportPresent;
    }
}
