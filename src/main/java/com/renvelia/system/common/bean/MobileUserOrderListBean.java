/*
 * Represents one row in a user's order list, used both for managing orders and for assigning them.
 * It carries the order's numbers, source, style, pay type and status, along with its dispatch data
 * and route. It holds the predicted freight and mileage, the goods count, and flag fields saying
 * which actions are allowed and whether a coupon was used. The start and destination each have an
 * address, contact, phone, city, zone and coordinates. There are also several yes/no markers, plus
 * sub-order and goods lists. Each accessor only stores or returns its field, so the lists are
 * shared by reference and boxed fields are null until set.
 */
package com.renvelia.system.common.bean;

import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileScheduSubOrder;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 我的订单列表项（订单管理、指派）
 */
public class MobileUserOrderListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The order id, source, style, pay type, status, dispatch id and failure count are primitive
     * ints, so any left unset reads as 0 rather than null.
     */
    private int orderId;
    private String busiBookNo;// 订单号
    private String productType;
    private int orderFrom;
    private int orderStyle;
    private int payType;
    /**
     * The status is a plain int code, so a row whose status was never filled in reads as 0 and
     * looks like a real status.
     */
    private int busiCtrl;// 订单状态
    private int dispatchId;
    /**
     * A count of failures, so 0 means none so far and also means never set.
     */
    private int failureTimes;
    private String scheducarno;// 调度单号
    private String expressOrderNo;
    private String assignUserId;
    private String narrate;
    private String description;
    private String orderRouteInfo;
    private String routeSchemaId;
    /**
     * The currency is kept apart from predictValue, so any code that formats or adds freight must
     * carry it along.
     */
    private String predictCurr;
    private BigDecimal predictValue;// 预估运费
    /**
     * BigDecimal equals also compares scale, so a mileage of 3.0 does not equal 3.00. Use
     * compareTo when testing a distance.
     */
    private BigDecimal bfMileage;// 里程
    /**
     * Boxed, so the total is null until set. It is stored on its own and not worked out from
     * goodsInfoList.
     */
    private Integer goodsTotalQty;
    /**
     * Test a single action with (operateFlag & mask) != 0 after a null check. For example, 5 is
     * binary 101, so the masks 1 and 4 are set and 2 is not.
     */
    private Integer operateFlag;// 可执行的操作（按位）
    /**
     * Boxed, so compare with Integer.valueOf(1).equals(couponFlag); unboxing a null flag to
     * compare with 1 throws NullPointerException.
     */
    private Integer couponFlag;// 1 使用了优惠券
    /**
     * A primitive int, so an order whose flag was never set reads as 0, the same as a normal
     * order.
     */
    private int fictitiousFlag;// 1 虚拟订单
    /**
     * The start group has an address, contact, phone, city, zone and coordinates, and the
     * destination group below repeats that layout.
     */
    private String startAddress;
    private String startLinkMan;
    private String startTel;
    private String startCity;
    private String startLocus;
    /**
     * Each coordinate is its own BigDecimal that stays null until set, so check both latitude and
     * longitude before using either.
     */
    private BigDecimal startLatitude;
    private BigDecimal startLongitude;
    private String destAddress;
    private String destLinkMan;
    private String destTel;
    private String destCity;
    /**
     * The destination zone is destnLocus, while the start zone is startLocus, so the two names are
     * not symmetric.
     */
    private String destnLocus;
    /**
     * Like the start point, these destination coordinates are independent and can be null, so
     * guard both before a distance calculation.
     */
    private BigDecimal destLatitude;
    private BigDecimal destLongitude;
    private String tempCneeCustLinkTel;// 收件人备用电话
    /**
     * These four yes/no markers are primitive booleans and read false until set, so false also
     * stands for unknown.
     */
    private boolean collectDelivery;// 代收货款
    private boolean stydFlag;
    private boolean realNameFlag;
    private boolean payFlag;
    private List<MobileScheduSubOrder> subOrderList;
    private List<MobileGoodsInfo> goodsInfoList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getExpressOrderNo() {
        return expressOrderNo;
    }

    public void setExpressOrderNo(String expressOrderNo) {
        this.expressOrderNo = expressOrderNo;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderRouteInfo() {
        return orderRouteInfo;
    }

    public void setOrderRouteInfo(String orderRouteInfo) {
        this.orderRouteInfo = orderRouteInfo;
    }

    public String getRouteSchemaId() {
        return routeSchemaId;
    }

    public void setRouteSchemaId(String routeSchemaId) {
        this.routeSchemaId = routeSchemaId;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public BigDecimal getBfMileage() {
        return bfMileage;
    }

    public void setBfMileage(BigDecimal bfMileage) {
        this.bfMileage = bfMileage;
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

    public void setOperateFlag(Integer operateFlag) {
        this.operateFlag = operateFlag;
    }

    public Integer getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(Integer couponFlag) {
        this.couponFlag = couponFlag;
    }

    public int getFictitiousFlag() {
        return fictitiousFlag;
    }

    public void setFictitiousFlag(int fictitiousFlag) {
        this.fictitiousFlag = fictitiousFlag;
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

    public String getStartTel() {
        return startTel;
    }

    public void setStartTel(String startTel) {
        this.startTel = startTel;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartLocus() {
        return startLocus;
    }

    public void setStartLocus(String startLocus) {
        this.startLocus = startLocus;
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

    public String getDestTel() {
        return destTel;
    }

    public void setDestTel(String destTel) {
        this.destTel = destTel;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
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

    public String getTempCneeCustLinkTel() {
        return tempCneeCustLinkTel;
    }

    public void setTempCneeCustLinkTel(String tempCneeCustLinkTel) {
        this.tempCneeCustLinkTel = tempCneeCustLinkTel;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    /**
     * The boolean readers mix the is and get prefixes. The JavaBeans rules accept both for a
     * primitive boolean, so the properties come out as collectDelivery, stydFlag, realNameFlag and
     * payFlag.
     */
    public boolean isStydFlag() {
        return stydFlag;
    }

    public void setStydFlag(boolean stydFlag) {
        this.stydFlag = stydFlag;
    }

    public boolean getRealNameFlag() {
        return realNameFlag;
    }

    public void setRealNameFlag(boolean realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public boolean getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    /**
     * This list, like goodsInfoList, is stored and returned by reference and is null until set, so
     * changes through the result affect this bean.
     */
    public List<MobileScheduSubOrder> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<MobileScheduSubOrder> subOrderList) {
        this.subOrderList = subOrderList;
    }

    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }
}
