/*
 * Describes a rule for which pushed orders an account takes: a start point, a destination point, a
 * radius with its unit, a currency, and min and max bounds for price, weight and volume. Values
 * are only stored; nothing here matches orders against them.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 接单规则（推单条件）
 */
public class PushRole implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startAddress;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate cannot be told apart from a real
     * point at latitude or longitude 0.
     */
    private double startLatitude;
    private double startLongitude;
    private String destAddress;
    private double destLatitude;
    private double destLongitude;
    /**
     * This value has no meaning without lengthUnit: 5 in one unit and 5 in another are different
     * radii, and no conversion is done here.
     */
    private int lengthValue;// 挂单半径
    private String lengthUnit;
    /**
     * The code and the name are set separately, and this class does not keep them in step.
     */
    private String currencyCode;
    private String currencyName;
    /**
     * The bounds are strings, so no parse, numeric check or ordering check happens here. A min
     * above its max, an empty string or non-numeric text is stored as is, and callers must parse
     * before comparing.
     */
    private String priceMin;
    private String priceMax;
    private String weightMin;
    private String weightMax;
    private String volumeMin;
    private String volumeMax;

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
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

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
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

    public int getLengthValue() {
        return lengthValue;
    }

    public void setLengthValue(int lengthValue) {
        this.lengthValue = lengthValue;
    }

    public String getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(String lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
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
}
