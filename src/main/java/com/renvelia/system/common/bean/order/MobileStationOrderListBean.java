/*
 * Holds one order as shown in a station's order list: identity, status, pricing, weight, start and
 * destination addresses with coordinates, contacts, timing, flags, attachments and goods lines.
 * All members except copy only read or overwrite one field. A bean is filled either field by field
 * through the setters, or by creating it and calling copy with a GipnOrder. Copy writes only its
 * own subset of fields and leaves the rest as they were.
 */
package com.renvelia.system.common.bean.order;

import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.database.GipnOrder;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 站点订单列表项（接单池、指派、执行中的订单）
 */
public class MobileStationOrderListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive ints default to 0, so any int field that copy or the setters skip reads 0, not
     * null.
     */
    private int orderId;
    private String busiBookNo;// 订单号
    private int orderType;
    private int orderFrom;// 订单来源
    private String productType;// 产品类型 OTCKD/OTCZS/OTCYSEX
    /**
     * Both dispatchId and scheducarno are copied from the order, so a list built by copy carries
     * its dispatch data.
     */
    private int dispatchId;
    private String scheducarno;// 调度单号
    private int busiCtrl;// 订单状态
    /**
     * Holds selection state in the list rather than order data; copy never sets it, so it keeps
     * whatever value it had.
     */
    private int checkFlag;// 列表中是否勾选：1 勾选
    private int transportType;
    private int isEmergency;// 1 加急
    private int payType;
    /**
     * Amounts here are strings, unlike the BigDecimal amounts of the detail bean, so callers must
     * parse them before doing arithmetic; copy fills this one from the order's total price.
     */
    private String predictValue;// 预估运费
    private String predictCurr;
    private String orderPrice;
    /**
     * orderPrice and currency are separate from predictValue and predictCurr; copy fills only the
     * predict pair.
     */
    private String currency;
    private String weight;
    private String description;
    private String narrate;
    private String startAddress;
    /**
     * Coordinates are text; copy passes the order's source and destination coordinates through
     * without parsing, so an empty or non-numeric value is kept as given.
     */
    private String startLatitude;
    private String startLongitude;
    private String startTel;
    private String startProvide;
    private String startCity;
    private String startCounty;
    private String startLocus;
    private String shipAddr;
    private String destAddress;
    private String destLatitude;
    private String destLongitude;
    private String destTel;
    private String destProvide;
    private String destCity;
    private String destCounty;
    private String destnLocus;
    private String createUser;
    private String createUserId;
    /**
     * The creator and assignee ids are strings while orderId is an int; copy sets none of them.
     */
    private String assignUserId;
    /**
     * Primitive int, so an unset id is 0; copy does not touch it.
     */
    private int bookingFormId;
    /**
     * The pickup time is text while the other times are Date objects, so it is neither parsed nor
     * compared here.
     */
    private String accesstime;// 取件时间
    /**
     * Dates are stored by reference, so changing the passed Date later changes what this bean
     * returns.
     */
    private Date etaPopDate;// 预计送达时间
    private Date pushDate;// 推送时间
    /**
     * The getters for isRealName, dispatchFlag and showRefuseFlag use the get prefix, while
     * stockFlag and collectDelivery use is; renaming either form changes the property names that
     * reflection-based tools derive.
     */
    private boolean isRealName;
    private boolean dispatchFlag;
    private boolean showRefuseFlag;
    private boolean stockFlag;// 含库存费
    private boolean collectDelivery;// 代收货款
    /**
     * A boxed amount that stays null unless set; copy never sets it, so a bean filled only by copy
     * has no amount here.
     */
    private BigDecimal deliveryMoney;
    private String deliveryRemark;
    /**
     * Both lists are stored as passed, not copied, and copy sets neither, so they stay null in
     * beans filled only by copy.
     */
    private List<String> attachUrlList;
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public int getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(int busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getIsEmergency() {
        return isEmergency;
    }

    public void setIsEmergency(int isEmergency) {
        this.isEmergency = isEmergency;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(String predictValue) {
        this.predictValue = predictValue;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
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

    public String getStartTel() {
        return startTel;
    }

    public void setStartTel(String startTel) {
        this.startTel = startTel;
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

    public String getStartLocus() {
        return startLocus;
    }

    public void setStartLocus(String startLocus) {
        this.startLocus = startLocus;
    }

    public String getShipAddr() {
        return shipAddr;
    }

    public void setShipAddr(String shipAddr) {
        this.shipAddr = shipAddr;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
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

    public String getDestTel() {
        return destTel;
    }

    public void setDestTel(String destTel) {
        this.destTel = destTel;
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

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }

    public int getBookingFormId() {
        return bookingFormId;
    }

    public void setBookingFormId(int bookingFormId) {
        this.bookingFormId = bookingFormId;
    }

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    public Date getEtaPopDate() {
        return etaPopDate;
    }

    public void setEtaPopDate(Date etaPopDate) {
        this.etaPopDate = etaPopDate;
    }

    public Date getPushDate() {
        return pushDate;
    }

    public void setPushDate(Date pushDate) {
        this.pushDate = pushDate;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public boolean getDispatchFlag() {
        return dispatchFlag;
    }

    public void setDispatchFlag(boolean dispatchFlag) {
        this.dispatchFlag = dispatchFlag;
    }

    public boolean getShowRefuseFlag() {
        return showRefuseFlag;
    }

    public void setShowRefuseFlag(boolean showRefuseFlag) {
        this.showRefuseFlag = showRefuseFlag;
    }

    public boolean isStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public BigDecimal getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(BigDecimal deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public List<String> getAttachUrlList() {
        return attachUrlList;
    }

    public void setAttachUrlList(List<String> attachUrlList) {
        this.attachUrlList = attachUrlList;
    }

    public List<MobileGoodsInfo> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    /**
     * 从广播订单（本地保存的抢单池订单）复制显示所需的字段
     */
    public void copy(GipnOrder order) {
        // A null order leaves every field unchanged instead of throwing.
        if (order == null) {
            return;
        }
        // The order's doc fields feed the identity fields: docId becomes orderId, docNo becomes
        // busiBookNo and docType becomes orderType.
        setOrderId(order.getDocId());
        setBusiBookNo(order.getDocNo());
        setOrderType(order.getDocType());
        // The doc source arrives as text and is parsed into the int orderFrom. Integer.parseInt
        // does not trim, so "3" gives 3, while " 3", "web" or null all throw
        // NumberFormatException.
        try {
            setOrderFrom(Integer.parseInt(order.getDocFrom()));
        } catch (NumberFormatException e) {
            // Falls back to 0, so one bad source value does not stop the remaining fields from
            // being copied.
            setOrderFrom(0);
        }
        setProductType(order.getProductType());
        setDispatchId(order.getDispatchId());
        setScheducarno(order.getScheducarno());
        // The order's total price becomes predictValue and, two lines below, its total weight
        // becomes weight; both are kept as text.
        setPredictValue(order.getTotalPrice());
        setPredictCurr(order.getPredictCurr());
        setWeight(order.getTotalWeight());
        // The order's source fields map to the start fields here, and its destination fields to
        // the destination fields.
        setStartAddress(order.getSourceAddress());
        setStartLatitude(order.getSourceLatitude());
        setStartLongitude(order.getSourceLongitude());
        setDestAddress(order.getDestAddress());
        setDestLatitude(order.getDestLatitude());
        setDestLongitude(order.getDestLongitude());
        setDescription(order.getDescription());
        setIsRealName(order.getIsRealName());
        // pushDate takes the order's client push timestamp, and this is the last field copied.
        // Everything not assigned above keeps its earlier value, including status, pay type,
        // contacts, regions, etaPopDate, the other flags, delivery money and both lists, so a
        // reused bean can mix data from two orders.
        setPushDate(order.getTsClientPushed());
    }
}
