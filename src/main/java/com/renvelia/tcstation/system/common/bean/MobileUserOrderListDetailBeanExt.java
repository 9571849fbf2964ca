/*
 * Holds the detail of one order as shown in station order management: pricing, the start and
 * destination sides with address, contact, phone and coordinates, the assignment date, the
 * insurance choice and the goods list. It carries no logic. Each field is set and read through its
 * own accessor pair. The class is Serializable, so an instance can be written out and read back
 * whole.
 */
package com.renvelia.tcstation.system.common.bean;

import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单管理详情（驿站）
 */
public class MobileUserOrderListDetailBeanExt implements Serializable {

    /**
     * Fixed at 1, so a stream written before fields were added or removed can still deserialize;
     * changing this value makes older serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so an unset pay type reads as 0 and cannot be told apart from a deliberate 0.
     */
    private int payType;
    /**
     * The amounts use BigDecimal, so unlike the primitive payType they start as null rather than
     * zero, and readers must handle null before doing arithmetic.
     */
    private BigDecimal predictValue;
    private BigDecimal goodsValue;
    private BigDecimal premiumValue;
    private String predictCurr;
    private String assignRevUser;
    private String quoteDesc;
    private String startAddress;
    private String startLinkMan;
    private String destAddress;
    private String destLinkMan;
    private String startTel;
    private String destTel;
    private String startUser;
    private String destUser;
    /**
     * Coordinates are kept as text, not numbers, and may be null; a caller that needs a numeric
     * position must parse them first.
     */
    private String startLatitude;
    private String startLongitude;
    private String destLatitude;
    private String destLongitude;
    /**
     * Date is mutable and the accessors pass the same object in and out, so changing a returned
     * Date also changes this bean.
     */
    private Date assignDate;
    /**
     * Boxed Boolean with three states: true, false, and null when never set. Unboxing a null
     * result into a boolean throws NullPointerException.
     */
    private Boolean needInsure;
    /**
     * The list reference is stored and returned as is, with no copy, so edits made through either
     * side are seen by both; it is null until set.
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

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getAssignRevUser() {
        return assignRevUser;
    }

    public void setAssignRevUser(String assignRevUser) {
        this.assignRevUser = assignRevUser;
    }

    public String getQuoteDesc() {
        return quoteDesc;
    }

    public void setQuoteDesc(String quoteDesc) {
        this.quoteDesc = quoteDesc;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartLinkMan() {
        return startLinkMan;
    }

    public void setStartLinkMan(String startLinkMan) {
        this.startLinkMan = startLinkMan;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestLinkMan() {
        return destLinkMan;
    }

    public void setDestLinkMan(String destLinkMan) {
        this.destLinkMan = destLinkMan;
    }

    public String getStartTel() {
        return startTel;
    }

    public void setStartTel(String startTel) {
        this.startTel = startTel;
    }

    public String getDestTel() {
        return destTel;
    }

    public void setDestTel(String destTel) {
        this.destTel = destTel;
    }

    public String getStartUser() {
        return startUser;
    }

    public void setStartUser(String startUser) {
        this.startUser = startUser;
    }

    public String getDestUser() {
        return destUser;
    }

    public void setDestUser(String destUser) {
        this.destUser = destUser;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(String destLatitude) {
        this.destLatitude = destLatitude;
    }

    public String getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(String destLongitude) {
        this.destLongitude = destLongitude;
    }

    public Date getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(Date assignDate) {
        this.assignDate = assignDate;
    }

    public Boolean getNeedInsure() {
        return needInsure;
    }

    public void setNeedInsure(Boolean needInsure) {
        this.needInsure = needInsure;
    }

    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }
}
