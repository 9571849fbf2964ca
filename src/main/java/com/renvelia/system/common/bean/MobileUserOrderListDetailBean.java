/*
 * Carries one order's details for the user order detail page and the route change page: quote and
 * payment, insurance, assignment, sender and receiver contacts with coordinates, and the goods
 * lines. It only holds data. Every getter returns the field as stored and every setter overwrites
 * it, with no checks, conversion or defaults beyond Java's own. Object-typed fields start as null,
 * so readers must handle null for any value the producer did not fill.
 */
package com.renvelia.system.common.bean;

import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 我的订单详情（用户订单详情页、修改线路）
 */
public class MobileUserOrderListDetailBean implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable while the field set stays compatible;
     * change it when a field change breaks that compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so an unset pay type reads as 0 rather than null, and callers cannot tell an
     * unset value from a real 0.
     */
    private int payType;
    /**
     * This amount is paired with predictCurr, but the two are set separately and nothing keeps
     * them consistent.
     */
    private BigDecimal predictValue;
    private String predictCurr;
    private String quoteDesc;// 计价方式说明
    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set; unboxing it
     * straight into a boolean throws on null.
     */
    private Boolean needInsure;// 是否保价
    private BigDecimal goodsValue;// 货物价值
    private BigDecimal premiumValue;// 保费
    /**
     * Stored by reference, so later changes to the passed Date object show through this bean.
     */
    private Date assignDate;// 指派时间
    private String assignRevUser;// 被指派人
    private String startUser;// 发件人帐号
    private String startLinkMan;
    private String startTel;
    private String startAddress;
    /**
     * Coordinates here are BigDecimal and may be null, unlike the double coordinates used by the
     * other beans in this package, which default to 0.
     */
    private BigDecimal startLatitude;
    private BigDecimal startLongitude;
    private String destUser;// 收件人帐号
    private String destLinkMan;
    private String destTel;
    private String destAddress;
    private BigDecimal destLatitude;
    private BigDecimal destLongitude;
    /**
     * The list is kept as passed, not copied, so changes made through the caller's reference or
     * through the returned list affect this bean.
     */
    private List<MobileGoodsInfo> goodsInfoList;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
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

    public Date getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(Date assignDate) {
        this.assignDate = assignDate;
    }

    public String getAssignRevUser() {
        return assignRevUser;
    }

    public void setAssignRevUser(String assignRevUser) {
        this.assignRevUser = assignRevUser;
    }

    public String getStartUser() {
        return startUser;
    }

    public void setStartUser(String startUser) {
        this.startUser = startUser;
    }

    public String getStartLinkMan() {
        return startLinkMan;
    }

    public void setStartLinkMan(String startLinkMan) {
        this.startLinkMan = startLinkMan;
    }

    public String getStartTel() {
        return startTel;
    }

    public void setStartTel(String startTel) {
        this.startTel = startTel;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public BigDecimal getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(BigDecimal startLatitude) {
        this.startLatitude = startLatitude;
    }

    public BigDecimal getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(BigDecimal startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getDestUser() {
        return destUser;
    }

    public void setDestUser(String destUser) {
        this.destUser = destUser;
    }

    public String getDestLinkMan() {
        return destLinkMan;
    }

    public void setDestLinkMan(String destLinkMan) {
        this.destLinkMan = destLinkMan;
    }

    public String getDestTel() {
        return destTel;
    }

    public void setDestTel(String destTel) {
        this.destTel = destTel;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public BigDecimal getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(BigDecimal destLatitude) {
        this.destLatitude = destLatitude;
    }

    public BigDecimal getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(BigDecimal destLongitude) {
        this.destLongitude = destLongitude;
    }

    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }
}
