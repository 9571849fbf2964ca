/*
 * Carries one goods line submitted when an order's goods are edited. Every value, including the
 * count, weight and dimensions, arrives as text exactly as sent. Nothing is parsed or checked
 * here, so the code that reads the bean must convert and validate each field.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 修改订单货物信息时的一条货物
 */
public class MobileGoodsInfoReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike GoodsInfo, which holds a name and a code, this field carries only the goods-type
     * code.
     */
    private String goodsType;// 货物类型编码
    private String goodsName;
    /**
     * The count is text, so it must be parsed before arithmetic. An empty string makes
     * Integer.parseInt throw NumberFormatException, and so does "2.5".
     */
    private String goodsQty;
    private String goodsQtyUnit;
    /**
     * The weight, length, width and height are text too. new BigDecimal("") throws
     * NumberFormatException, and a null string throws NullPointerException, so check for blanks
     * before converting.
     */
    private String goodsWeight;
    /**
     * The weight unit comes in its own field, so a parsed weight must be read together with it.
     */
    private String goodsWeightUnit;
    private String goodsLength;
    private String goodsWide;
    private String goodsHeight;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    public String getGoodsQtyUnit() {
        return goodsQtyUnit;
    }

    public void setGoodsQtyUnit(String goodsQtyUnit) {
        this.goodsQtyUnit = goodsQtyUnit;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsWeightUnit() {
        return goodsWeightUnit;
    }

    public void setGoodsWeightUnit(String goodsWeightUnit) {
        this.goodsWeightUnit = goodsWeightUnit;
    }

    public String getGoodsLength() {
        return goodsLength;
    }

    public void setGoodsLength(String goodsLength) {
        this.goodsLength = goodsLength;
    }

    public String getGoodsWide() {
        return goodsWide;
    }

    public void setGoodsWide(String goodsWide) {
        this.goodsWide = goodsWide;
    }

    public String getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsHeight(String goodsHeight) {
        this.goodsHeight = goodsHeight;
    }
}
