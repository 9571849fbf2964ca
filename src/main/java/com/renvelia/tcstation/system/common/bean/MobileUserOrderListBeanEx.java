/*
 * Serializable, flat record of one order as shown in a mobile user's order list, and the element
 * type OrderStatusChangeEvent uses for batch operations. Ids and codes are ints, text is String,
 * money and coordinates are BigDecimal, optional counts are boxed Integers, and nested sub-orders,
 * goods and attachment URLs are lists. Every accessor reads or writes its field directly, with no
 * validation, copying or derived value, so each field stays exactly as set.
 */
package com.renvelia.tcstation.system.common.bean;

import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileScheduSubOrder;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 
 */
public class MobileUserOrderListBeanEx implements Serializable {

    /**
     * Stream version for Java serialization; changing it makes previously written instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int fields from orderId through payType read 0 when never set, so an unset value cannot
     * be told apart from an explicit 0.
     */
    private int orderId;
    private int busiCtrl;
    private int dispatchId;
    private int failureTimes;
    private int lastStationFlag;
    private int orderFrom;
    private int orderStyle;
    private int orderType;
    private int payType;
    /**
     * String fields from busiBookNo through destCounty are null until set and are stored without
     * trimming or format checks.
     */
    private String busiBookNo;
    private String scheducarno;
    private String productType;
    /**
     * Name kept as written; its accessors follow the same spelling, so any property name derived
     * from them is carriAgerecei.
     */
    private String carriAgerecei;
    private String currency;
    private String description;
    private String startAddress;
    private String destAddress;
    private String startLinkMan;
    private String destLinkMan;
    private String destTel;
    /**
     * startLocus and destnLocus use the different prefixes start and destn; the accessors mirror
     * each spelling exactly, so renaming one field means renaming its getter and setter too.
     */
    private String startLocus;
    private String destnLocus;
    private String expressOrderNo;
    private String fleetName;
    private String assignUserId;
    private String narrate;
    private String orderRouteInfo;
    private String predictCurr;
    private String routeSchemaId;
    private String selfQuoteCurr;
    private String bidValueCurr;
    private String shipAddr;
    private String tempCneeCustLinkTel;
    /**
     * Weight is text here, unlike the BigDecimal amounts below, so arithmetic on it needs parsing
     * first.
     */
    private String weight;
    private String createUserId;
    private String deliveryRemark;
    /**
     * startProvide and destProvide are spelled as written and carry through to getStartProvide and
     * getDestProvide unchanged.
     */
    private String startProvide;
    private String startCity;
    private String startCounty;
    private String destProvide;
    private String destCity;
    private String destCounty;
    /**
     * All BigDecimal fields are null until set. BigDecimal.equals also compares scale, so 3.5 and
     * 3.50 are unequal there while compareTo returns 0.
     */
    private BigDecimal predictValue;
    /**
     * Coordinates are BigDecimal here but String in ModifyLineInfoReq, so moving them between the
     * two needs a conversion. toPlainString avoids exponent form: new BigDecimal("1E+2") gives
     * "100" there, where toString gives "1E+2".
     */
    private BigDecimal startLatitude;
    private BigDecimal startLongitude;
    private BigDecimal destLatitude;
    private BigDecimal destLongitude;
    /**
     * Same type as ModifyLineInfoReq's mileage, so the value can be passed across without
     * conversion.
     */
    private BigDecimal bfMileage;
    private BigDecimal selfQuoteValue;
    /**
     * bidValue and bidValueCurr are separate fields with no check that both are set together; the
     * same holds for selfQuoteValue and selfQuoteCurr.
     */
    private BigDecimal bidValue;
    private BigDecimal taxRate;
    private BigDecimal deliveryMoney;
    /**
     * Boxed, so null marks a missing value; assigning a null Integer to an int unboxes it and
     * throws NullPointerException.
     */
    private Integer goodsTotalQty;
    private Integer operateFlag;
    private Integer quotePriceMinute;
    /**
     * Date is mutable and is stored and returned by reference, so changes to the object after
     * setMiBidTime are seen through getMiBidTime.
     */
    private Date miBidTime;
    /**
     * Boolean fields default to false when never set.
     */
    private boolean collectDelivery;
    private boolean miAssignFlag;
    private boolean showRefuseFlag;
    private boolean stydFlag;
    /**
     * isRealName and realNameFlag are two separate fields; setting one never changes the other.
     */
    private boolean isRealName;
    private boolean realNameFlag;
    private boolean payFlag;
    /**
     * All three lists are null until set and hold whatever list object the caller passed.
     */
    private List<MobileScheduSubOrder> subOrderList;
    private List<MobileGoodsInfo> goodsInfoList;
    private List<String> attachUrlList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(int busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public int getFailureTimes() {
        return failureTimes;
    }

    public void setFailureTimes(int failureTimes) {
        this.failureTimes = failureTimes;
    }

    public int getLastStationFlag() {
        return lastStationFlag;
    }

    public void setLastStationFlag(int lastStationFlag) {
        this.lastStationFlag = lastStationFlag;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * payType is an int code with no range check here.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCarriAgerecei() {
        return carriAgerecei;
    }

    public void setCarriAgerecei(String carriAgerecei) {
        this.carriAgerecei = carriAgerecei;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getStartLinkMan() {
        return startLinkMan;
    }

    public void setStartLinkMan(String startLinkMan) {
        this.startLinkMan = startLinkMan;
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

    public String getStartLocus() {
        return startLocus;
    }

    public void setStartLocus(String startLocus) {
        this.startLocus = startLocus;
    }

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
    }

    public String getExpressOrderNo() {
        return expressOrderNo;
    }

    public void setExpressOrderNo(String expressOrderNo) {
        this.expressOrderNo = expressOrderNo;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
    }

    public String getOrderRouteInfo() {
        return orderRouteInfo;
    }

    public void setOrderRouteInfo(String orderRouteInfo) {
        this.orderRouteInfo = orderRouteInfo;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getRouteSchemaId() {
        return routeSchemaId;
    }

    public void setRouteSchemaId(String routeSchemaId) {
        this.routeSchemaId = routeSchemaId;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public String getBidValueCurr() {
        return bidValueCurr;
    }

    public void setBidValueCurr(String bidValueCurr) {
        this.bidValueCurr = bidValueCurr;
    }

    public String getShipAddr() {
        return shipAddr;
    }

    public void setShipAddr(String shipAddr) {
        this.shipAddr = shipAddr;
    }

    public String getTempCneeCustLinkTel() {
        return tempCneeCustLinkTel;
    }

    public void setTempCneeCustLinkTel(String tempCneeCustLinkTel) {
        this.tempCneeCustLinkTel = tempCneeCustLinkTel;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public String getStartProvide() {
        return startProvide;
    }

    public void setStartProvide(String startProvide) {
        this.startProvide = startProvide;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartCounty() {
        return startCounty;
    }

    public void setStartCounty(String startCounty) {
        this.startCounty = startCounty;
    }

    public String getDestProvide() {
        return destProvide;
    }

    public void setDestProvide(String destProvide) {
        this.destProvide = destProvide;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDestCounty() {
        return destCounty;
    }

    public void setDestCounty(String destCounty) {
        this.destCounty = destCounty;
    }

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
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

    public BigDecimal getBfMileage() {
        return bfMileage;
    }

    public void setBfMileage(BigDecimal bfMileage) {
        this.bfMileage = bfMileage;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public BigDecimal getBidValue() {
        return bidValue;
    }

    public void setBidValue(BigDecimal bidValue) {
        this.bidValue = bidValue;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    /**
     * Stored as given; nothing here fixes whether the rate is a fraction or a percentage, or its
     * scale.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(BigDecimal deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public Integer getGoodsTotalQty() {
        return goodsTotalQty;
    }

    public void setGoodsTotalQty(Integer goodsTotalQty) {
        this.goodsTotalQty = goodsTotalQty;
    }

    public Integer getOperateFlag() {
        return operateFlag;
    }

    /**
     * operateFlag and quotePriceMinute are boxed too, so their getters can also return null.
     */
    public void setOperateFlag(Integer operateFlag) {
        this.operateFlag = operateFlag;
    }

    public Integer getQuotePriceMinute() {
        return quotePriceMinute;
    }

    public void setQuotePriceMinute(Integer quotePriceMinute) {
        this.quotePriceMinute = quotePriceMinute;
    }

    public Date getMiBidTime() {
        return miBidTime;
    }

    public void setMiBidTime(Date miBidTime) {
        this.miBidTime = miBidTime;
    }

    /**
     * The is prefix gives the JavaBeans property name collectDelivery; the other is-prefixed
     * booleans follow the same pattern.
     */
    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public boolean isMiAssignFlag() {
        return miAssignFlag;
    }

    public void setMiAssignFlag(boolean miAssignFlag) {
        this.miAssignFlag = miAssignFlag;
    }

    public boolean isShowRefuseFlag() {
        return showRefuseFlag;
    }

    public void setShowRefuseFlag(boolean showRefuseFlag) {
        this.showRefuseFlag = showRefuseFlag;
    }

    public boolean isStydFlag() {
        return stydFlag;
    }

    public void setStydFlag(boolean stydFlag) {
        this.stydFlag = stydFlag;
    }

    /**
     * The get prefix on a boolean makes the JavaBeans property name isRealName, which
     * setIsRealName matches.
     */
    public boolean getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    /**
     * A get prefix rather than is is also valid for a boolean getter under JavaBeans naming; the
     * property name stays realNameFlag.
     */
    public boolean getRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(boolean realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    /**
     * Same get-prefix form as getRealNameFlag, giving the property name payFlag.
     */
    public boolean getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public List<MobileScheduSubOrder> getSubOrderList() {
        return subOrderList;
    }

    /**
     * Keeps the passed list itself; later additions or removals through the caller's reference
     * show up in getSubOrderList.
     */
    public void setSubOrderList(List<MobileScheduSubOrder> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public List<String> getAttachUrlList() {
        return attachUrlList;
    }

    /**
     * Like the other list setters, stores the caller's list as is, including null.
     */
    public void setAttachUrlList(List<String> attachUrlList) {
        this.attachUrlList = attachUrlList;
    }
}
