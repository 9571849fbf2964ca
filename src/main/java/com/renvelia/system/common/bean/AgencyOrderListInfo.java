/*
 * Serializable row of an agency order list: booking ids, product type and category, pickup time,
 * piece count, route and remark, an estimated value with its currency, the user who took the
 * order, and the shipCust and cneeCust contact groups. Every field is a plain property without
 * validation. Several number-like values such as the piece count are kept as strings, so callers
 * parse them when they need numbers.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代办订单列表项
 */
public class AgencyOrderListInfo implements Serializable {

    /**
     * Fixed so serialized rows stay readable after compatible field changes; changing it breaks
     * loading of older serialized forms.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so a missing id reads as 0, not null; the same holds for orderCategory.
     */
    private int mobileBookingFormId;
    private String busiBookNo;
    private String productType;// OTCZS 同城专送
    private int orderCategory;
    private String accesstime;// 取件时间
    /**
     * A string rather than a number, so "3", an empty value and null all pass through unchanged;
     * parse it before doing arithmetic.
     */
    private String bfGoodsQty;// 件数
    private String orderRouteInfo;// 路由信息
    private String orderRemark;
    /**
     * predictValue and predictCurr belong together: the amount is a BigDecimal to keep exact
     * decimals, and its currency is a separate string that nothing here checks against it.
     */
    private BigDecimal predictValue;
    private String predictCurr;
    private String revUser;// 接单人
    /**
     * The shipCust and cneeCust groups each hold a contact name, a phone and one address string,
     * unlike AddressInfo, which splits the address into codes, names and coordinates.
     */
    private String shipCustLinkMan;
    private String shipCustLinkTel;
    private String shipCustAddr;
    private String cneeCustLinkMan;
    private String cneeCustLinkTel;
    private String cneeCustAddr;

    public int getMobileBookingFormId() {
        return mobileBookingFormId;
    }

    public void setMobileBookingFormId(int mobileBookingFormId) {
        this.mobileBookingFormId = mobileBookingFormId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    public String getBfGoodsQty() {
        return bfGoodsQty;
    }

    public void setBfGoodsQty(String bfGoodsQty) {
        this.bfGoodsQty = bfGoodsQty;
    }

    public String getOrderRouteInfo() {
        return orderRouteInfo;
    }

    public void setOrderRouteInfo(String orderRouteInfo) {
        this.orderRouteInfo = orderRouteInfo;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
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

    public String getRevUser() {
        return revUser;
    }

    public void setRevUser(String revUser) {
        this.revUser = revUser;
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

    public String getShipCustAddr() {
        return shipCustAddr;
    }

    public void setShipCustAddr(String shipCustAddr) {
        this.shipCustAddr = shipCustAddr;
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

    public String getCneeCustAddr() {
        return cneeCustAddr;
    }

    public void setCneeCustAddr(String cneeCustAddr) {
        this.cneeCustAddr = cneeCustAddr;
    }
}
