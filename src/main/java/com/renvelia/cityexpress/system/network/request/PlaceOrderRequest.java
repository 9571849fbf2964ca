/*
 * Request that collects the values for placing an order: sender and receiver both as Integer ids
 * and as AddressInfo objects, a goods list, value-added entries, attachment ids, a vehicle type,
 * payment and transport codes, a self quote, mileage and a delivery amount. Its AddressInfo and
 * GoodsInfo come from com.renvelia.global.common.bean, not the package AgencyOrderReq uses, so the
 * two requests hold different classes. The bean only stores values and applies no check between
 * related fields.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.common.bean.order.MobileValueAddBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：下单
 */
public class PlaceOrderRequest extends CityExpressBaseReq {

    private String itemCode;
    private String receiverAcctUsername;
    private String selfQuoteCurr;
    private String mainBusiBookNo;
    /**
     * City id kept as a String here, while GetTimeLabelReq holds cityId as an Integer, so passing
     * one to the other needs a conversion that can fail on non-numeric text, as Integer.parseInt
     * does by throwing NumberFormatException.
     */
    private String currentCityId;
    private String deliveryRemark;
    private String narrate;
    /**
     * These Integer ids may be null; the class does not require them to match senderAddr and
     * receiverAddr, and it does not stop both from being set.
     */
    private Integer senderAddrId;
    private Integer receiverAddrId;
    private Integer vehicleTypeId;
    /**
     * Primitive ints read 0 when never set; paymentType is an int here, although AgencyOrderReq
     * keeps it as a nullable Integer.
     */
    private int paymentType;
    private int transType;
    private int accessMethod;
    /**
     * An int here but a String in MobileOrderOperateReq, OrderOperateReq and OutOrInStockReq, so
     * copying between them needs converting.
     */
    private int transportType;
    /**
     * False unless set; exposed through isInsured by the JavaBeans boolean rule.
     */
    private boolean insured;
    /**
     * BigDecimal amounts keep decimal digits exactly and are null until set.
     */
    private BigDecimal selfQuoteValue;
    private BigDecimal mileage;
    private BigDecimal deliveryMoney;
    private AddressInfo senderAddr;
    private AddressInfo receiverAddr;
    /**
     * All three lists are kept as the caller's own instances and returned the same way, so later
     * changes on either side are shared; each is null rather than empty until set.
     */
    private List<GoodsInfo> goodsInfos;
    private List<MobileValueAddBean> mobileValueAddList;
    /**
     * Holds Integer elements, so the list itself may contain null entries; nothing here filters
     * them.
     */
    private List<Integer> attachmentIdList;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getReceiverAcctUsername() {
        return receiverAcctUsername;
    }

    public void setReceiverAcctUsername(String receiverAcctUsername) {
        this.receiverAcctUsername = receiverAcctUsername;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public String getMainBusiBookNo() {
        return mainBusiBookNo;
    }

    public void setMainBusiBookNo(String mainBusiBookNo) {
        this.mainBusiBookNo = mainBusiBookNo;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public String getNarrate() {
        return narrate;
    }

    public void setNarrate(String narrate) {
        this.narrate = narrate;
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

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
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

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public boolean isInsured() {
        return insured;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public BigDecimal getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(BigDecimal deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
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

    public List<MobileValueAddBean> getMobileValueAddList() {
        return mobileValueAddList;
    }

    public void setMobileValueAddList(List<MobileValueAddBean> mobileValueAddList) {
        this.mobileValueAddList = mobileValueAddList;
    }

    public List<Integer> getAttachmentIdList() {
        return attachmentIdList;
    }

    public void setAttachmentIdList(List<Integer> attachmentIdList) {
        this.attachmentIdList = attachmentIdList;
    }
}
