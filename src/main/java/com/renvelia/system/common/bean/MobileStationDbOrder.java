/*
 * Holds the full detail of one errand order. It has the service number, the errand price with its
 * currency, and the pay type. It records when the order was placed and when it was taken, the
 * sender's and receiver's address, contact and phone, and whether the goods are insured, with
 * their value and premium. It also carries the cash to collect with its currency, the taker's
 * account as JSON text, and the goods lines. The accessors store and return fields as given: dates
 * and the list are shared by reference, and boxed fields stay null until set.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 代办订单详情
 */
public class MobileStationDbOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String busiBookNo;// 服务单号
    /**
     * The price and its currency are separate fields, so formatting or adding prices has to carry
     * predictCurr alongside the amount.
     */
    private BigDecimal predictValue;// 代办价格
    private String predictCurr;
    /**
     * Boxed, so the pay type is null until set, and it needs a null check before a switch or
     * unboxing.
     */
    private Integer payType;
    /**
     * java.util.Date is mutable and the getter returns the stored object itself, so calling
     * setTime on the result changes this bean's booking time. The same holds for createDate.
     */
    private Date bookingDate;// 下单时间
    private Date createDate;// 接单时间
    /**
     * The sender and receiver groups hold the same three pieces, address, contact name and phone,
     * in the same order.
     */
    private String shipCustAddr;
    private String shipCustLinkMan;
    private String shipCustLinkTel;
    private String cneeCustAddr;
    private String cneeCustLinkMan;
    private String cneeCustLinkTel;
    /**
     * This is a three-state Boolean: true, false, or null if never set. Writing if
     * (getNeedInsure()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getNeedInsure()) treats null as false.
     */
    private Boolean needInsure;// 是否保价
    private BigDecimal goodsValue;// 货物价值
    /**
     * The goods value and premium have no currency field of their own, unlike the price and the
     * cash to collect.
     */
    private BigDecimal premiumValue;// 保费
    /**
     * The amount to collect has its own currency in goodsPaymentCurr, separate from the price's
     * predictCurr, so the two can differ.
     */
    private BigDecimal goodsPayment;// 代收货款
    private String goodsPaymentCurr;
    /**
     * This is kept as raw JSON text and never parsed here, so code that needs realName must parse
     * the string itself and cope with null or malformed text.
     */
    private String revComAccount;// 接单人帐号信息（JSON，含 realName）
    /**
     * The list is stored and returned by reference and is null until set, so check it before
     * iterating.
     */
    private List<MobileGoodsDtl> mobileGoodDtlList;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getShipCustAddr() {
        return shipCustAddr;
    }

    public void setShipCustAddr(String shipCustAddr) {
        this.shipCustAddr = shipCustAddr;
    }

    public String getShipCustLinkMan() {
        return shipCustLinkMan;
    }

    public void setShipCustLinkMan(String shipCustLinkMan) {
        this.shipCustLinkMan = shipCustLinkMan;
    }

    public String getShipCustLinkTel() {
        return shipCustLinkTel;
    }

    public void setShipCustLinkTel(String shipCustLinkTel) {
        this.shipCustLinkTel = shipCustLinkTel;
    }

    public String getCneeCustAddr() {
        return cneeCustAddr;
    }

    public void setCneeCustAddr(String cneeCustAddr) {
        this.cneeCustAddr = cneeCustAddr;
    }

    public String getCneeCustLinkMan() {
        return cneeCustLinkMan;
    }

    public void setCneeCustLinkMan(String cneeCustLinkMan) {
        this.cneeCustLinkMan = cneeCustLinkMan;
    }

    public String getCneeCustLinkTel() {
        return cneeCustLinkTel;
    }

    public void setCneeCustLinkTel(String cneeCustLinkTel) {
        this.cneeCustLinkTel = cneeCustLinkTel;
    }

    public Boolean getNeedInsure() {
        return needInsure;
    }

    public void setNeedInsure(Boolean needInsure) {
        this.needInsure = needInsure;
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

    public BigDecimal getGoodsPayment() {
        return goodsPayment;
    }

    public void setGoodsPayment(BigDecimal goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public String getGoodsPaymentCurr() {
        return goodsPaymentCurr;
    }

    public void setGoodsPaymentCurr(String goodsPaymentCurr) {
        this.goodsPaymentCurr = goodsPaymentCurr;
    }

    public String getRevComAccount() {
        return revComAccount;
    }

    public void setRevComAccount(String revComAccount) {
        this.revComAccount = revComAccount;
    }

    public List<MobileGoodsDtl> getMobileGoodDtlList() {
        return mobileGoodDtlList;
    }

    public void setMobileGoodDtlList(List<MobileGoodsDtl> mobileGoodDtlList) {
        this.mobileGoodDtlList = mobileGoodDtlList;
    }
}
