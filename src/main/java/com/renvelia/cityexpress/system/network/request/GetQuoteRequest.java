/*
 * Request body for an online price quote. Origin and destination are each given twice: as
 * BigDecimal longitude and latitude pairs, and as country, province, city and county code strings.
 * The remaining inputs are all strings passed through as they are: vehicle type and capacity,
 * currency, quote type, time lines, volume, weight and item code. Every field has a plain getter
 * and setter with no checks or conversion, and none has a default, so any field the caller does
 * not set stays null.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：线上询价
 */
public class GetQuoteRequest extends CityExpressBaseReq {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable when it is
     * recompiled.
     */
    private static final long serialVersionUID = 3167412450745239638L;

    /**
     * operateType is a boxed Integer and can stay null; unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer operateType;

    /** 始发地经度 **/
    private BigDecimal shipLongitude;
    /** 始发地纬度 **/
    private BigDecimal shipLatitude;
    /** 目的地经度 **/
    private BigDecimal cneeLongitude;
    /** 目的地纬度 **/
    private BigDecimal cneeLatitude;

    /**
     * These fields start with a capital letter while their accessors use normal bean names. A
     * mapper that reads fields directly, such as Gson, would write keys like FromCountryCode,
     * while one that reads getters would write fromCountryCode.
     */
    private String FromCountryCode;
    private String FromProvinceCode;
    private String FromCityCode;
    private String FromCountyCode;
    private String ArriveCountryCode;
    private String ArriveProvinceCode;
    private String ArriveCityCode;
    private String ArriveCountyCode;
    /**
     * Capacity, volume and weight are held as text, so no number format is checked or applied
     * here.
     */
    private String CarCapacity;
    private String CarType;
    private String Currency;
    private String QuoteType;
    private String TimeLines;
    private String Volume;
    private String Weight;
    private String ItemCode;

    public BigDecimal getShipLongitude() {
        return shipLongitude;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    /**
     * BigDecimal keeps a coordinate such as 116.404 as that exact decimal rather than the nearest
     * double; the ship pair is the origin and the cnee pair the destination.
     */
    public void setShipLongitude(BigDecimal shipLongitude) {
        this.shipLongitude = shipLongitude;
    }

    public BigDecimal getShipLatitude() {
        return shipLatitude;
    }

    public void setShipLatitude(BigDecimal shipLatitude) {
        this.shipLatitude = shipLatitude;
    }

    public BigDecimal getCneeLongitude() {
        return cneeLongitude;
    }

    public void setCneeLongitude(BigDecimal cneeLongitude) {
        this.cneeLongitude = cneeLongitude;
    }

    public BigDecimal getCneeLatitude() {
        return cneeLatitude;
    }

    public void setCneeLatitude(BigDecimal cneeLatitude) {
        this.cneeLatitude = cneeLatitude;
    }

    public String getItemCode() {
        return ItemCode;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the plain assignment needs
     * no this.
     */
    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getFromCountryCode() {
        return FromCountryCode;
    }

    public void setFromCountryCode(String fromCountryCode) {
        FromCountryCode = fromCountryCode;
    }

    public String getFromProvinceCode() {
        return FromProvinceCode;
    }

    public void setFromProvinceCode(String fromProvinceCode) {
        FromProvinceCode = fromProvinceCode;
    }

    public String getFromCityCode() {
        return FromCityCode;
    }

    public void setFromCityCode(String fromCityCode) {
        FromCityCode = fromCityCode;
    }

    public String getFromCountyCode() {
        return FromCountyCode;
    }

    public void setFromCountyCode(String fromCountyCode) {
        FromCountyCode = fromCountyCode;
    }

    public String getArriveCountryCode() {
        return ArriveCountryCode;
    }

    public void setArriveCountryCode(String arriveCountryCode) {
        ArriveCountryCode = arriveCountryCode;
    }

    public String getArriveProvinceCode() {
        return ArriveProvinceCode;
    }

    public void setArriveProvinceCode(String arriveProvinceCode) {
        ArriveProvinceCode = arriveProvinceCode;
    }

    public String getArriveCityCode() {
        return ArriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        ArriveCityCode = arriveCityCode;
    }

    public String getArriveCountyCode() {
        return ArriveCountyCode;
    }

    public void setArriveCountyCode(String arriveCountyCode) {
        ArriveCountyCode = arriveCountyCode;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public String getCarCapacity() {
        return CarCapacity;
    }

    public void setCarCapacity(String carCapacity) {
        CarCapacity = carCapacity;
    }

    public String getTimeLines() {
        return TimeLines;
    }

    public void setTimeLines(String timeLines) {
        TimeLines = timeLines;
    }

    public String getQuoteType() {
        return QuoteType;
    }

    public void setQuoteType(String quoteType) {
        QuoteType = quoteType;
    }

    public String getVolume() {
        return Volume;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

}
