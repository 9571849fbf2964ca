/*
 * Describes one item of goods in an errand order: its type as a name and a code, its description,
 * and its count with a unit name and code. It also holds the weight with its unit, and the length,
 * width and height. Every accessor stores or returns its field unchanged, and all numeric fields
 * are boxed, so they are null until set.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 代办订单的一件货物：类型、品名、件数、重量、长宽高
 */
public class GoodsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The type name and goodsTypeCode are set separately, and nothing here keeps them in step.
     */
    private String goodsType;// 货物类型名称
    private String goodsTypeCode;
    private String goodsName;// 品名
    /**
     * Boxed, so an item with no count set gives null; guard before summing counts across items.
     */
    private Integer qty;// 件数
    private String qtyUnit;
    /**
     * Like the goods type, the count unit comes as a display name and a code in two separate
     * fields.
     */
    private String qtyUnitCode;
    /**
     * The weight is a Double and its unit is free text in weightUnit, so two weights can only be
     * compared when their units match.
     */
    private Double weight;
    private String weightUnit;
    /**
     * The length, width and height are binary Double values, so sums can drift. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, so round the result before showing it or comparing it.
     */
    private Double length;
    private Double width;
    private Double height;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getQtyUnit() {
        return qtyUnit;
    }

    public void setQtyUnit(String qtyUnit) {
        this.qtyUnit = qtyUnit;
    }

    public String getQtyUnitCode() {
        return qtyUnitCode;
    }

    public void setQtyUnitCode(String qtyUnitCode) {
        this.qtyUnitCode = qtyUnitCode;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }
}
