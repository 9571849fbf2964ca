/*
 * Request body for placing an order, gathering all it needs: courier and receiver accounts, sender
 * and receiver given as saved address ids or as full AddressInfo objects, the goods list and
 * value, insurance, payment, pickup method and time, quote references, payment and predicted
 * amounts with their currencies, delivery money, attachments and coordinate-error flags. Only
 * plain accessors, and no field is checked against another, so keeping ids, objects and amounts
 * consistent falls to the caller.
 */
package com.renvelia.order.system.network.request;

import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import java.math.BigDecimal;
import java.util.List;

/**
 * 下单
 */
public class MakeOrderRequest extends BaseOrderRequest {

    /**
     * Most fields use wrapper or object types, so unset values stay null; only roleId, startErr
     * and destnErr are primitives and default to 0 or false.
     */
    private Integer timeLines;

    /**
     * The courier appears as an id, an account username and a real name, three separate fields
     * with nothing linking them.
     */
    private Integer courierId;

    private String courierAcctUsername;

    private Integer transType;

    /**
     * Sender and receiver each appear twice, as a saved address id and as an AddressInfo object;
     * both may be set at once, and nothing in this class decides which one wins.
     */
    private Integer senderAddrId;

    private Integer receiverAddrId;

    private AddressInfo senderAddr;

    private AddressInfo receiverAddr;

    /**
     * Boxed Boolean, so the getter returns null when unset and using it directly in a condition
     * throws NullPointerException on unboxing.
     */
    private Boolean insured;

    /**
     * A Double, unlike the BigDecimal amounts around it, so it holds binary floating point: adding
     * 0.1 and 0.2 as doubles gives 0.30000000000000004.
     */
    private Double goodsValue;

    private BigDecimal premiumValue;

    private Integer paymentType;

    private Integer accessMethod;

    private String accessTime;

    /**
     * quoteNo, quotedType and comQuoteId all refer to the chosen quote and are set independently.
     */
    private String quoteNo;

    /**
     * The goods payment amount pairs with the currency string in goodsPaymentCurr; the two are set
     * separately and nothing checks that one comes with the other.
     */
    private BigDecimal goodsPayment;

    private String goodsPaymentCurr;

    /**
     * Paired the same way with predictCurr further down.
     */
    private BigDecimal predictValue;

    private Integer quotedType;

    private String comQuoteId;

    /**
     * The goods list is stored by reference, so changes the caller makes to it later show up here.
     */
    private List<GoodsInfo> goodsInfos;

    private Integer orderRecType;

    private String stationCode;

    private String receiverAcctUsername;

    private String predictCurr;

    /**
     * Integer rather than Boolean, so it can be null as well as any number.
     */
    private Integer smsNoty;

    private Integer limitationtime;

    private String narrate;

    /**
     * Boxed like insured, so it stays null when unset.
     */
    private Boolean broadcast;

    private String itemCode;

    private String courierAcctUserRealName;

    /**
     * Primitive int, sent as 0 when never set.
     */
    private int roleId;

    private BigDecimal mileage;

    private String mainBusiBookNo;

    private BigDecimal deliveryMoney;

    private String deliveryRemark;

    /**
     * Stored by reference like goodsInfos.
     */
    private List<Integer> attachmentIdList;
    // 发件/收件地址坐标是否有误
    private boolean startErr;
    /**
     * Like startErr, a primitive boolean, so an order built without setting it reports no error
     * (false).
     */
    private boolean destnErr;

    public Integer getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(Integer timeLines) {
        this.timeLines = timeLines;
    }

    public Integer getCourierId() {
        return courierId;
    }

    public void setCourierId(Integer courierId) {
        this.courierId = courierId;
    }

    public String getCourierAcctUsername() {
        return courierAcctUsername;
    }

    public void setCourierAcctUsername(String courierAcctUsername) {
        this.courierAcctUsername = courierAcctUsername;
    }

    public Integer getTransType() {
        return transType;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }

    public Integer getSenderAddrId() {
        return senderAddrId;
    }

    public void setSenderAddrId(Integer senderAddrId) {
        this.senderAddrId = senderAddrId;
    }

    public Integer getReceiverAddrId() {
        return receiverAddrId;
    }

    public void setReceiverAddrId(Integer receiverAddrId) {
        this.receiverAddrId = receiverAddrId;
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

    public Boolean getInsured() {
        return insured;
    }

    public void setInsured(Boolean insured) {
        this.insured = insured;
    }

    public Double getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(Double goodsValue) {
        this.goodsValue = goodsValue;
    }

    public BigDecimal getPremiumValue() {
        return premiumValue;
    }

    public void setPremiumValue(BigDecimal premiumValue) {
        this.premiumValue = premiumValue;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(Integer accessMethod) {
        this.accessMethod = accessMethod;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    public String getQuoteNo() {
        return quoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        this.quoteNo = quoteNo;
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

    public BigDecimal getPredictValue() {
        return predictValue;
    }

    public void setPredictValue(BigDecimal predictValue) {
        this.predictValue = predictValue;
    }

    public Integer getQuotedType() {
        return quotedType;
    }

    public void setQuotedType(Integer quotedType) {
        this.quotedType = quotedType;
    }

    public String getComQuoteId() {
        return comQuoteId;
    }

    public void setComQuoteId(String comQuoteId) {
        this.comQuoteId = comQuoteId;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public Integer getOrderRecType() {
        return orderRecType;
    }

    public void setOrderRecType(Integer orderRecType) {
        this.orderRecType = orderRecType;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getReceiverAcctUsername() {
        return receiverAcctUsername;
    }

    public void setReceiverAcctUsername(String receiverAcctUsername) {
        this.receiverAcctUsername = receiverAcctUsername;
    }

    public String getPredictCurr() {
        return predictCurr;
    }

    public void setPredictCurr(String predictCurr) {
        this.predictCurr = predictCurr;
    }

    public Integer getSmsNoty() {
        return smsNoty;
    }

    public void setSmsNoty(Integer smsNoty) {
        this.smsNoty = smsNoty;
    }

    public Integer getLimitationtime() {
        return limitationtime;
    }

    public void setLimitationtime(Integer limitationtime) {
        this.limitationtime = limitationtime;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
    }

    public Boolean getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(Boolean broadcast) {
        this.broadcast = broadcast;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getCourierAcctUserRealName() {
        return courierAcctUserRealName;
    }

    public void setCourierAcctUserRealName(String courierAcctUserRealName) {
        this.courierAcctUserRealName = courierAcctUserRealName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public String getMainBusiBookNo() {
        return mainBusiBookNo;
    }

    public void setMainBusiBookNo(String mainBusiBookNo) {
        this.mainBusiBookNo = mainBusiBookNo;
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

    public List<Integer> getAttachmentIdList() {
        return attachmentIdList;
    }

    public void setAttachmentIdList(List<Integer> attachmentIdList) {
        this.attachmentIdList = attachmentIdList;
    }

    /**
     * Primitive boolean properties use is getters, while the Boolean fields above keep get
     * getters, as in getInsured and getBroadcast.
     */
    public boolean isStartErr() {
        return startErr;
    }

    public void setStartErr(boolean startErr) {
        this.startErr = startErr;
    }

    public boolean isDestnErr() {
        return destnErr;
    }

    public void setDestnErr(boolean destnErr) {
        this.destnErr = destnErr;
    }
}
