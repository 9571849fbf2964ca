/*
 * Holds one goods line of an order as a serializable bean in which every field, including sizes,
 * quantity, volume and weight, is a String, so numbers arrive as text and any parsing falls to the
 * caller; getters return what setters stored with no validation, trimming or unit conversion, and
 * MobileStationOrderDetailBean keeps a list of these in its goodsInfoList.
 */
package com.renvelia.global.common.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单货物信息
 */
public class MobileGoodsInfo implements Serializable {

    /**
     * Because the sizes are text, Integer.parseInt on a non-numeric or decimal value such as "1.5"
     * throws NumberFormatException, while new BigDecimal("1.5") accepts it.
     */
    private String goodsHeight;
    private String goodsLength;
    private String goodsName;
    private String goodsQty;
    private String goodsQtyUnitName;
    private String goodsTypeName;
    private String goodsVolume;
    private String goodsVolumeUnitName;
    /**
     * goodsWeight and goodsWeightUnitName are independent strings, as are the volume and quantity
     * pairs; nothing converts a value when its unit name changes.
     */
    private String goodsWeight;
    private String goodsWeightUnitName;
    private String goodsWide;
    /**
     * mobileScheduOrderId and mobileScheduOrderNo are set by hand and are not checked against the
     * detail bean that lists this item.
     */
    private String mobileScheduOrderId;
    private String mobileScheduOrderNo;

    public String getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsHeight(String goodsHeight) {
        this.goodsHeight = goodsHeight;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    public String getGoodsQtyUnitName() {
        return goodsQtyUnitName;
    }

    public void setGoodsQtyUnitName(String goodsQtyUnitName) {
        this.goodsQtyUnitName = goodsQtyUnitName;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getGoodsVolumeUnitName() {
        return goodsVolumeUnitName;
    }

    public void setGoodsVolumeUnitName(String goodsVolumeUnitName) {
        this.goodsVolumeUnitName = goodsVolumeUnitName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsWeightUnitName() {
        return goodsWeightUnitName;
    }

    public void setGoodsWeightUnitName(String goodsWeightUnitName) {
        this.goodsWeightUnitName = goodsWeightUnitName;
    }

    public String getGoodsWide() {
        return goodsWide;
    }

    public void setGoodsWide(String goodsWide) {
        this.goodsWide = goodsWide;
    }

    public String getMobileScheduOrderId() {
        return mobileScheduOrderId;
    }

    public void setMobileScheduOrderId(String mobileScheduOrderId) {
        this.mobileScheduOrderId = mobileScheduOrderId;
    }

    public String getMobileScheduOrderNo() {
        return mobileScheduOrderNo;
    }

    public void setMobileScheduOrderNo(String mobileScheduOrderNo) {
        this.mobileScheduOrderNo = mobileScheduOrderNo;
    }
}
