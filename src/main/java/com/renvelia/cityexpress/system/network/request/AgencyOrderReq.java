/*
 * Request bean that gathers the values for placing an order on another party's behalf: sender and
 * receiver addresses, a goods list, courier account details, quote and price figures, and many int
 * or Integer code fields. It only stores values; nothing here validates, converts or cross-checks
 * them. Its AddressInfo and GoodsInfo come from com.renvelia.system.common.bean, a different
 * package from the same-named types PlaceOrderRequest imports, so they are distinct classes and
 * objects cannot be passed between the two requests without converting.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.AddressInfo;
import com.renvelia.system.common.bean.GoodsInfo;
import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：代下单
 */
public class AgencyOrderReq extends CityExpressBaseReq {

    /**
     * These int codes default to 0 when not set, so a sender that omits one cannot be told apart
     * from one that sends 0.
     */
    private int orderRecType;
    private int courierId;
    private int transType;
    private int accessMethod;
    private int timeLines;
    private int smsNoty;
    /**
     * Integer rather than int, so these two can be null to mean no value was given; unboxing
     * either into an int without a null check throws NullPointerException.
     */
    private Integer paymentType;
    private Integer quotedType;
    /**
     * Text fields, each null until set and stored exactly as given.
     */
    private String courierAcctUsername;
    private String courierAcctUserRealName;
    private String itemCode;
    private String predictCurr;
    private String accessTime;
    private String applyCode;
    private String goodsPaymentCurr;
    private String mainBusiBookNo;
    private String quoteNo;
    private String comQuoteId;
    /**
     * Amounts are BigDecimal, which keeps decimal values exact instead of rounding them through
     * binary floating point; each is null until set.
     */
    private BigDecimal predictValue;
    private BigDecimal goodsValue;
    private BigDecimal premiumValue;
    private BigDecimal mileage;
    /**
     * Defaults to false; its accessor is isInsured, following the JavaBeans is-prefix rule for
     * boolean properties.
     */
    private boolean insured;
    /**
     * Both addresses are held by reference; the setters store the given objects as they are, so
     * later changes the caller makes to them show up in this request.
     */
    private AddressInfo senderAddr;
    private AddressInfo receiverAddr;
    /**
     * The setter keeps the caller's list instance and the getter hands that same instance back, so
     * adding to or clearing it on either side changes the request; it is null, not empty, until
     * set.
     */
    private List<GoodsInfo> goodsInfos;

    public int getOrderRecType() {
        return orderRecType;
    }

    public void setOrderRecType(int orderRecType) {
        this.orderRecType = orderRecType;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(int accessMethod) {
        this.accessMethod = accessMethod;
    }

    public int getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(int timeLines) {
        this.timeLines = timeLines;
    }

    public int getSmsNoty() {
        return smsNoty;
    }

    public void setSmsNoty(int smsNoty) {
        this.smsNoty = smsNoty;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getQuotedType() {
        return quotedType;
    }

    public void setQuotedType(Integer quotedType) {
        this.quotedType = quotedType;
    }

    public String getCourierAcctUsername() {
        return courierAcctUsername;
    }

    public void setCourierAcctUsername(String courierAcctUsername) {
        this.courierAcctUsername = courierAcctUsername;
    }

    public String getCourierAcctUserRealName() {
        return courierAcctUserRealName;
    }

    public void setCourierAcctUserRealName(String courierAcctUserRealName) {
        this.courierAcctUserRealName = courierAcctUserRealName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getGoodsPaymentCurr() {
        return goodsPaymentCurr;
    }

    public void setGoodsPaymentCurr(String goodsPaymentCurr) {
        this.goodsPaymentCurr = goodsPaymentCurr;
    }

    public String getMainBusiBookNo() {
        return mainBusiBookNo;
    }

    public void setMainBusiBookNo(String mainBusiBookNo) {
        this.mainBusiBookNo = mainBusiBookNo;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
    }

    public String getComQuoteId() {
        return comQuoteId;
    }

    public void setComQuoteId(String comQuoteId) {
        this.comQuoteId = comQuoteId;
    }

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public BigDecimal getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(BigDecimal goodsValue) {
        this.goodsValue = goodsValue;
    }

    public BigDecimal getPremiumValue() {
        return premiumValue;
    }

    public void setPremiumValue(BigDecimal premiumValue) {
        this.premiumValue = premiumValue;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public boolean isInsured() {
        return insured;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
    }

    public AddressInfo getSenderAddr() {
        return senderAddr;
    }

    public void setSenderAddr(AddressInfo senderAddr) {
        this.senderAddr = senderAddr;
    }

    public AddressInfo getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(AddressInfo receiverAddr) {
        this.receiverAddr = receiverAddr;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }
}
