/*
 * Describes one automatic order-taking push rule. It holds start and destination addresses with
 * coordinates, and minimum and maximum bounds for price, weight and volume. Separate currency and
 * unit codes and a length value complete the rule. The bean stores each value as set and does no
 * parsing, range or unit checking of its own.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 功能：设置自动接单（推送）规则
 */
public class MobileStationSetPushRuleReq extends TCStationBaseReq {

    private String startAddress;
    private String destAddress;
    /**
     * Bounds are held as strings, so a null bound stays distinct from zero; any numeric
     * comparison, such as priceMin against priceMax, needs the reader to parse both first.
     */
    private String priceMin;
    private String priceMax;
    private String weightMin;
    private String weightMax;
    private String volumeMin;
    private String volumeMax;
    private String currencyCode;
    private String weightUnit;
    private String volumeUnit;
    private String lengthUnit;
    /**
     * Coordinates are primitive doubles, so an unset point reads as 0.0, 0.0 rather than null;
     * this differs from the string coordinates in MobileStationTakeOrderReq.
     */
    private double startLatitude;
    private double startLongitude;
    private double destLatitude;
    private double destLongitude;
    /**
     * Boxed Integer, the only nullable number in this class, so an absent length stays null;
     * lengthUnit is a separate string field.
     */
    private Integer lengthValue;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getWeightMin() {
        return weightMin;
    }

    public void setWeightMin(String weightMin) {
        this.weightMin = weightMin;
    }

    public String getWeightMax() {
        return weightMax;
    }

    public void setWeightMax(String weightMax) {
        this.weightMax = weightMax;
    }

    public String getVolumeMin() {
        return volumeMin;
    }

    public void setVolumeMin(String volumeMin) {
        this.volumeMin = volumeMin;
    }

    public String getVolumeMax() {
        return volumeMax;
    }

    public void setVolumeMax(String volumeMax) {
        this.volumeMax = volumeMax;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    public String getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(String lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(double destLatitude) {
        this.destLatitude = destLatitude;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    public Integer getLengthValue() {
        return lengthValue;
    }

    public void setLengthValue(Integer lengthValue) {
        this.lengthValue = lengthValue;
    }
}
