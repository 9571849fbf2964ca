/*
 * Holds one order's full data as flat get and set properties: ids and status, sender and receiver
 * addresses, goods, payment and access choices, quotes with their currencies, insurance, driver
 * and delivery details, attachments and a nested OrderSmsInfo. No accessor checks or converts
 * anything, and the setters for lists, dates and nested objects keep the caller's reference, so
 * that object is shared with whoever passed it in. It is Serializable, which works only if every
 * non-null nested object is serializable as well.
 */
package com.renvelia.order.system.bean;

import com.renvelia.global.common.ComVehicleType;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.common.bean.order.MobileValueAddBean;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单（列表与详情）
 */
public class OrderQueryRes implements Serializable {

    /**
     * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int id;

    /**
     * A String beside the int id; the two are set independently and nothing here checks that they
     * belong to the same order.
     */
    private String busiBookNo;

    private String itemCode;

    /**
     * transType, status, paymentType and accessMethod are plain int codes; an absent value reads
     * as 0, so 0 cannot be told apart from unset.
     */
    private int transType;

    private int status;

    /**
     * statusNa is a separate string beside the numeric status; nothing keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private String statusNa;

    private String orderDesc;

    private String narrate;

    /**
     * acctUsername and receiverAcctUsername are separate strings, and nothing here ties them to
     * senderAddr or receiverAddr.
     */
    private String acctUsername;

    private String receiverAcctUsername;

    /**
     * The setters store the given AddressInfo reference, so later changes to that object show
     * through this order.
     */
    private AddressInfo senderAddr;

    private AddressInfo receiverAddr;

    /**
     * Null until set; the getter returns the stored list itself, so adding to it changes this
     * order.
     */
    private List<GoodsInfo> goodsInfos;

    private int paymentType;

    private int accessMethod;

    /**
     * accessTime and bookingDate are kept as strings, unlike createDate, pickTime and
     * deliveryTime, which are Date objects; no parsing happens in this class.
     */
    private String accessTime;

    private String bookingDate;

    /**
     * Boxed Integer, so null means no value; MakeOrderBean has a field with the same name and
     * type.
     */
    private Integer quotePriceMinute;

    /**
     * predictValue is a String while the quote values are BigDecimal; any conversion between them
     * is left to the caller.
     */
    private String predictValue;

    /**
     * Each quote value has its own currency string: selfQuoteValue goes with selfQuoteCurr and
     * fleetQuoteValue with fleetQuoteCurr, and nothing checks that a value comes with a currency.
     */
    private BigDecimal selfQuoteValue;

    private String selfQuoteCurr;

    private BigDecimal fleetQuoteValue;

    private String fleetQuoteCurr;

    /**
     * BigDecimal arithmetic should go through its own methods; divide without a scale or
     * MathContext throws ArithmeticException when the result does not terminate.
     */
    private BigDecimal taxRate;

    private String revUser;

    private String revUserNa;

    /**
     * collectDelivery and insured are primitive booleans that default to false, while insureStatus
     * is a boxed Integer that may be null; the flag and the status are set independently.
     */
    private boolean collectDelivery;

    private boolean insured;

    private Integer insureStatus;

    /**
     * isJs, senderFollow and receiverFollow are int codes that read 0 when unset; the isJs
     * accessor is getIsJs because the type is int, not boolean.
     */
    private int isJs;

    private int senderFollow;

    private int receiverFollow;

    private String cargoLoader;

    /**
     * vehicleTypeId and comVehicleType are separate fields; setting the id does not fill in or
     * change the object, nor the other way round.
     */
    private Integer vehicleTypeId;

    private List<MobileValueAddBean> mobileValueAddList;

    /**
     * Boxed Boolean with three states: true, false, or null when absent. Unboxing null in a
     * condition throws NullPointerException, so Boolean.TRUE.equals is the safe test;
     * focusDeliveryTime works the same way.
     */
    private Boolean focusAccessTime;

    private Boolean focusDeliveryTime;

    private String fleetName;

    /**
     * Date is mutable and the reference is stored and returned as is, so changing a returned Date
     * changes this order's value.
     */
    private Date createDate;

    private Date pickTime;

    private Date deliveryTime;

    private ComVehicleType comVehicleType;

    /**
     * driverName and driverTelephone are plain strings and may be null when never set.
     */
    private String driverName;

    private String driverTelephone;

    private BigDecimal deliveryMoney;

    private String deliveryRemark;

    /**
     * Stored by reference and null until set, so null and an empty list are two different states
     * here.
     */
    private List<String> attachUrlList;

    /**
     * goodsValue, premiumValue, goodsPayment and deliveryMoney are BigDecimal and may each be
     * null; check each one before adding them up.
     */
    private BigDecimal goodsValue;

    private BigDecimal premiumValue;

    private BigDecimal goodsPayment;

    private String unitCode;

    private String applyNo;

    /**
     * OrderSmsInfo is itself Serializable, so serializing this order includes it when it is
     * non-null.
     */
    private OrderSmsInfo orderSmsInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusNa() {
        return statusNa;
    }

    public void setStatusNa(String statusNa) {
        this.statusNa = statusNa;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getReceiverAcctUsername() {
        return receiverAcctUsername;
    }

    public void setReceiverAcctUsername(String receiverAcctUsername) {
        this.receiverAcctUsername = receiverAcctUsername;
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

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(int accessMethod) {
        this.accessMethod = accessMethod;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public Integer getQuotePriceMinute() {
        return quotePriceMinute;
    }

    public void setQuotePriceMinute(Integer quotePriceMinute) {
        this.quotePriceMinute = quotePriceMinute;
    }

    public String getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(String predictValue) {
        this.predictValue = predictValue;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public BigDecimal getFleetQuoteValue() {
        return fleetQuoteValue;
    }

    public void setFleetQuoteValue(BigDecimal fleetQuoteValue) {
        this.fleetQuoteValue = fleetQuoteValue;
    }

    public String getFleetQuoteCurr() {
        return fleetQuoteCurr;
    }

    public void setFleetQuoteCurr(String fleetQuoteCurr) {
        this.fleetQuoteCurr = fleetQuoteCurr;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getRevUser() {
        return revUser;
    }

    public void setRevUser(String revUser) {
        this.revUser = revUser;
    }

    public String getRevUserNa() {
        return revUserNa;
    }

    public void setRevUserNa(String revUserNa) {
        this.revUserNa = revUserNa;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public boolean isInsured() {
        return insured;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
    }

    public Integer getInsureStatus() {
        return insureStatus;
    }

    public void setInsureStatus(Integer insureStatus) {
        this.insureStatus = insureStatus;
    }

    public int getIsJs() {
        return isJs;
    }

    public void setIsJs(int isJs) {
        this.isJs = isJs;
    }

    public int getSenderFollow() {
        return senderFollow;
    }

    public void setSenderFollow(int senderFollow) {
        this.senderFollow = senderFollow;
    }

    public int getReceiverFollow() {
        return receiverFollow;
    }

    public void setReceiverFollow(int receiverFollow) {
        this.receiverFollow = receiverFollow;
    }

    public String getCargoLoader() {
        return cargoLoader;
    }

    public void setCargoLoader(String cargoLoader) {
        this.cargoLoader = cargoLoader;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public List<MobileValueAddBean> getMobileValueAddList() {
        return mobileValueAddList;
    }

    public void setMobileValueAddList(List<MobileValueAddBean> mobileValueAddList) {
        this.mobileValueAddList = mobileValueAddList;
    }

    public Boolean getFocusAccessTime() {
        return focusAccessTime;
    }

    public void setFocusAccessTime(Boolean focusAccessTime) {
        this.focusAccessTime = focusAccessTime;
    }

    public Boolean getFocusDeliveryTime() {
        return focusDeliveryTime;
    }

    public void setFocusDeliveryTime(Boolean focusDeliveryTime) {
        this.focusDeliveryTime = focusDeliveryTime;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getPickTime() {
        return pickTime;
    }

    public void setPickTime(Date pickTime) {
        this.pickTime = pickTime;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public ComVehicleType getComVehicleType() {
        return comVehicleType;
    }

    public void setComVehicleType(ComVehicleType comVehicleType) {
        this.comVehicleType = comVehicleType;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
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

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public OrderSmsInfo getOrderSmsInfo() {
        return orderSmsInfo;
    }

    public void setOrderSmsInfo(OrderSmsInfo orderSmsInfo) {
        this.orderSmsInfo = orderSmsInfo;
    }
}
