/*
 * Request for moving stock in or out, built from int stockType, goodsQty, stockModel,
 * otherAccountId and orderFrom values and from strings for busiBookNo, scanBusiBookNo, goodsName,
 * goodsType, goodsQtyUnit, boxNum, boxType, scheducarno and transportType. The class only holds
 * these values; it checks no range and no consistency between them.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：出入库
 */
public class OutOrInStockReq extends CityExpressBaseReq {

    /**
     * All five ints default to 0 when unset, so a missing stockType or otherAccountId cannot be
     * told apart from a 0 that was sent.
     */
    private int stockType;
    /**
     * Nothing here stops a zero or negative quantity; the unit of the count is held separately as
     * text in goodsQtyUnit.
     */
    private int goodsQty;
    private int stockModel;
    private int otherAccountId;
    private int orderFrom;
    /**
     * busiBookNo and scanBusiBookNo are separate fields, so a request can carry two different
     * values, and this class does not compare them.
     */
    private String busiBookNo;
    private String goodsName;
    private String goodsType;
    private String goodsQtyUnit;
    /**
     * Box number is a String, so it may hold non-digit text and keeps any leading zeros.
     */
    private String boxNum;
    private String boxType;
    private String scanBusiBookNo;
    private String scheducarno;
    private String transportType;

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(int goodsQty) {
        this.goodsQty = goodsQty;
    }

    public int getStockModel() {
        return stockModel;
    }

    public void setStockModel(int stockModel) {
        this.stockModel = stockModel;
    }

    public int getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(int otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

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

    public String getGoodsQtyUnit() {
        return goodsQtyUnit;
    }

    public void setGoodsQtyUnit(String goodsQtyUnit) {
        this.goodsQtyUnit = goodsQtyUnit;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getScanBusiBookNo() {
        return scanBusiBookNo;
    }

    public void setScanBusiBookNo(String scanBusiBookNo) {
        this.scanBusiBookNo = scanBusiBookNo;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
