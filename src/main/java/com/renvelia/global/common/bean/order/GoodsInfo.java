/*
 * Describes one goods item as a plain mutable bean whose getters return fields as stored and whose
 * setters overwrite them unchecked; it implements Serializable without declaring serialVersionUID,
 * so the JVM derives one from the class shape, and adding, removing or retyping a field changes it
 * for previously serialized copies.
 */
package com.renvelia.global.common.bean.order;

import java.io.Serializable;

/**
 * 下单货物信息
 */
public class GoodsInfo implements Serializable {

    private String goodsName;
    private String goodsType;
    /**
     * goodsType, goodsTypeCode and goodsTypeName are set separately, and nothing keeps the code
     * and the name in step.
     */
    private String goodsTypeCode;
    private String goodsTypeName;
    /**
     * The dimensions and qty are boxed Integers that may be null, so assigning getHeight() or
     * getQty() to an int throws NullPointerException when the value was never set.
     */
    private Integer height;
    private Integer length;
    private Integer qty;
    private String qtyUnit;
    private String qtyUnitCode;
    private String qtyUnitName;
    /**
     * weight is a primitive double, unlike the Integer sizes, so it reads 0.0 when unset and can
     * never be null.
     */
    private double weight;
    private String weightName;
    private String weightUnit;
    private Integer width;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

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

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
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

    public String getQtyUnitName() {
        return qtyUnitName;
    }

    public void setQtyUnitName(String qtyUnitName) {
        this.qtyUnitName = qtyUnitName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getWeightName() {
        return weightName;
    }

    public void setWeightName(String weightName) {
        this.weightName = weightName;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
