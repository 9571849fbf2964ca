/*
 * Lists one goods line on an errand order's detail: the type, name, count with its unit, weight
 * and three dimensions. The numbers are BigDecimal, apart from the boxed Integer count. Every
 * accessor stores or returns its field unchanged, and nothing is validated.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代办订单的货物明细
 */
public class MobileGoodsDtl implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsType;
    private String goodsName;
    /**
     * Boxed, so the count is null until set and must be checked before unboxing or adding.
     */
    private Integer goodsQty;
    /**
     * The count has a unit field, but the weight and dimensions below do not, so their units are
     * not recorded here.
     */
    private String goodsQtyUnit;
    /**
     * BigDecimal keeps exact decimals, but equals also compares scale, so 1.0 and 1.00 are not
     * equal. Use compareTo, which returns 0 for that pair.
     */
    private BigDecimal goodsWeight;
    private BigDecimal goodsLenght;
    private BigDecimal goodsWide;
    private BigDecimal goodsHeight;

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

    public Integer getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(Integer goodsQty) {
        this.goodsQty = goodsQty;
    }

    public String getGoodsQtyUnit() {
        return goodsQtyUnit;
    }

    public void setGoodsQtyUnit(String goodsQtyUnit) {
        this.goodsQtyUnit = goodsQtyUnit;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public BigDecimal getGoodsLenght() {
        return goodsLenght;
    }

    public void setGoodsLenght(BigDecimal goodsLenght) {
        this.goodsLenght = goodsLenght;
    }

    public BigDecimal getGoodsWide() {
        return goodsWide;
    }

    public void setGoodsWide(BigDecimal goodsWide) {
        this.goodsWide = goodsWide;
    }

    public BigDecimal getGoodsHeight() {
        return goodsHeight;
    }

    public void setGoodsHeight(BigDecimal goodsHeight) {
        this.goodsHeight = goodsHeight;
    }
}
