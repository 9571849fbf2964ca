/*
 * Serializable payload for one goods-delivery request: sender and receiver addresses, start and
 * destination coordinates, goods list, value-added services, fleet, vehicle type, self-quoted
 * value and two time-focus flags. Most members are plain getters and setters. The four coordinate
 * setters take any Number and store it as a Double, so callers holding BigDecimal coordinates,
 * such as UserBean's station position, can pass them directly.
 */
package com.renvelia.global.common;

import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.common.bean.order.MobileValueAddBean;
import java.io.Serializable;
import java.util.List;
import java.math.BigDecimal;

/**
 * DeliverGoodsBean
 */
public class DeliverGoodsBean implements Serializable {

    private String cargoLoader;
    /**
     * Primitive, so an unset delivery type reads as 0.
     */
    private int deliverGoodsType;
    /**
     * Coordinates are boxed and may be null; passing null to the Number setters keeps them null.
     */
    private Double destLatitude;
    private Double destLongitude;
    private String fleetAccount;
    private String fleetAccountId;
    private String fleetName;
    /**
     * goodsInfo and mobileValueAddList are stored by reference; their setters do not copy.
     */
    private List<GoodsInfo> goodsInfo;
    private List<MobileValueAddBean> mobileValueAddList;
    /**
     * An unset orderId reads as 0.
     */
    private int orderId;
    /**
     * Receiver address as plain text, apart from the structured receiverAddressInfo; neither is
     * derived from the other here.
     */
    private String receiverAddress;
    private AddressInfo receiverAddressInfo;
    private String receiverName;
    private String receiverPhone;
    /**
     * Currency code for selfQuoteValue; the amount itself is a BigDecimal with no currency
     * attached.
     */
    private String selfQuoteCurr;
    private BigDecimal selfQuoteValue;
    private AddressInfo senderAddressInfo;
    private Double startLatitude;
    private Double startLongitude;
    /**
     * Boxed, so it can be null, which is distinct from 0.
     */
    private Integer vehicleTypeId;
    /**
     * Boolean wrappers allow three states: true, false, and null when never set.
     */
    private Boolean focusAccessTime;
    private Boolean focusDeliveryTime;

    public String getCargoLoader() {
        return cargoLoader;
    }

    public void setCargoLoader(String cargoLoader) {
        this.cargoLoader = cargoLoader;
    }

    public int getDeliverGoodsType() {
        return deliverGoodsType;
    }

    public void setDeliverGoodsType(int deliverGoodsType) {
        this.deliverGoodsType = deliverGoodsType;
    }

    public Double getDestLatitude() {
        return destLatitude;
    }

    /**
     * 经纬度可由BigDecimal或Double设置，读取为Double
     */
    public void setDestLatitude(Number destLatitude) {
        // A BigDecimal of 31.2304567 is stored as the Double 31.2304567; values with more than
        // about 15 to 17 significant digits are rounded to the nearest double. Any other Number,
        // such as an Integer, is also accepted.
        this.destLatitude = destLatitude == null ? null : destLatitude.doubleValue();
    }

    public Double getDestLongitude() {
        return destLongitude;
    }

    /**
     * 经纬度可由BigDecimal或Double设置，读取为Double
     */
    public void setDestLongitude(Number destLongitude) {
        // Same conversion as setDestLatitude: null stays null, and any other value goes through
        // doubleValue.
        this.destLongitude = destLongitude == null ? null : destLongitude.doubleValue();
    }

    public String getFleetAccount() {
        return fleetAccount;
    }

    public void setFleetAccount(String fleetAccount) {
        this.fleetAccount = fleetAccount;
    }

    public String getFleetAccountId() {
        return fleetAccountId;
    }

    public void setFleetAccountId(String fleetAccountId) {
        this.fleetAccountId = fleetAccountId;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<MobileValueAddBean> getMobileValueAddList() {
        return mobileValueAddList;
    }

    public void setMobileValueAddList(List<MobileValueAddBean> mobileValueAddList) {
        this.mobileValueAddList = mobileValueAddList;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public AddressInfo getReceiverAddressInfo() {
        return receiverAddressInfo;
    }

    public void setReceiverAddressInfo(AddressInfo receiverAddressInfo) {
        this.receiverAddressInfo = receiverAddressInfo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getSelfQuoteCurr() {
        return selfQuoteCurr;
    }

    public void setSelfQuoteCurr(String selfQuoteCurr) {
        this.selfQuoteCurr = selfQuoteCurr;
    }

    public BigDecimal getSelfQuoteValue() {
        return selfQuoteValue;
    }

    public void setSelfQuoteValue(BigDecimal selfQuoteValue) {
        this.selfQuoteValue = selfQuoteValue;
    }

    public AddressInfo getSenderAddressInfo() {
        return senderAddressInfo;
    }

    public void setSenderAddressInfo(AddressInfo senderAddressInfo) {
        this.senderAddressInfo = senderAddressInfo;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    /**
     * 经纬度可由BigDecimal或Double设置，读取为Double
     */
    public void setStartLatitude(Number startLatitude) {
        // Same conversion as the destination setters: null stays null, and any other value goes
        // through doubleValue.
        this.startLatitude = startLatitude == null ? null : startLatitude.doubleValue();
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    /**
     * 经纬度可由BigDecimal或Double设置，读取为Double
     */
    public void setStartLongitude(Number startLongitude) {
        // Same conversion as setStartLatitude.
        this.startLongitude = startLongitude == null ? null : startLongitude.doubleValue();
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public Boolean getFocusAccessTime() {
        return focusAccessTime;
    }

    /**
     * Stores the wrapper as given, including null.
     */
    public void setFocusAccessTime(Boolean focusAccessTime) {
        this.focusAccessTime = focusAccessTime;
    }

    public Boolean getFocusDeliveryTime() {
        return focusDeliveryTime;
    }

    public void setFocusDeliveryTime(Boolean focusDeliveryTime) {
        this.focusDeliveryTime = focusDeliveryTime;
    }
}
