/*
 * Request body for the platform price query. It describes one shipment: an item code, origin and
 * arrival region codes, a timeLines value, two coordinate pairs, and weight, volume and mileage.
 * Getters and setters only store and return values, so any checking or defaulting has to happen in
 * the code that fills the request. Fields that are never set stay null, except timeLines, which
 * reads 0.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：查询平台报价
 */
public class QueryPlatFormExpressPriceReq extends CityExpressBaseReq {

    private String itemCode;
    /**
     * Origin region as three string codes, from province down to county; the arrive* fields below
     * form the matching set for the destination.
     */
    private String fromProvinceCode;
    private String fromCityCode;
    private String fromCountyCode;
    private String arriveProvinceCode;
    private String arriveCityCode;
    private String arriveCountyCode;
    /**
     * Primitive int, so an unset value reads 0 rather than null.
     */
    private int timeLines;
    /**
     * The ship* pair and the cnee* pair are two separate latitude/longitude points. They are
     * BigDecimal so the caller's decimal digits pass through unrounded.
     */
    private BigDecimal shipLatitude;
    private BigDecimal shipLongitude;
    private BigDecimal cneeLatitude;
    private BigDecimal cneeLongitude;
    /**
     * Weight, volume and mileage are BigDecimal and may be null if never set; no unit or scale is
     * imposed here.
     */
    private BigDecimal weight;
    private BigDecimal volume;
    private BigDecimal mileage;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getFromProvinceCode() {
        return fromProvinceCode;
    }

    public void setFromProvinceCode(String fromProvinceCode) {
        this.fromProvinceCode = fromProvinceCode;
    }

    public String getFromCityCode() {
        return fromCityCode;
    }

    public void setFromCityCode(String fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public String getFromCountyCode() {
        return fromCountyCode;
    }

    public void setFromCountyCode(String fromCountyCode) {
        this.fromCountyCode = fromCountyCode;
    }

    public String getArriveProvinceCode() {
        return arriveProvinceCode;
    }

    public void setArriveProvinceCode(String arriveProvinceCode) {
        this.arriveProvinceCode = arriveProvinceCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getArriveCountyCode() {
        return arriveCountyCode;
    }

    public void setArriveCountyCode(String arriveCountyCode) {
        this.arriveCountyCode = arriveCountyCode;
    }

    public int getTimeLines() {
        return timeLines;
    }

    public void setTimeLines(int timeLines) {
        this.timeLines = timeLines;
    }

    public BigDecimal getShipLatitude() {
        return shipLatitude;
    }

    public void setShipLatitude(BigDecimal shipLatitude) {
        this.shipLatitude = shipLatitude;
    }

    public BigDecimal getShipLongitude() {
        return shipLongitude;
    }

    public void setShipLongitude(BigDecimal shipLongitude) {
        this.shipLongitude = shipLongitude;
    }

    public BigDecimal getCneeLatitude() {
        return cneeLatitude;
    }

    public void setCneeLatitude(BigDecimal cneeLatitude) {
        this.cneeLatitude = cneeLatitude;
    }

    public BigDecimal getCneeLongitude() {
        return cneeLongitude;
    }

    public void setCneeLongitude(BigDecimal cneeLongitude) {
        this.cneeLongitude = cneeLongitude;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }
}
