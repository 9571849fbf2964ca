/*
 * Serializable data holder describing one truck: a code, a type code with its display name, and
 * three dimensions, a weight and a box volume as BigDecimal values. The accessors only store and
 * return values. No field is computed from another, so boxVolume is not derived from length, width
 * and height here.
 */
package com.renvelia.global.common.bean;

import java.math.BigDecimal;

import java.io.Serializable;

/**
 * CarInfo
 */
public class CarInfo implements Serializable {

    /**
     * BigDecimal fields stay null until set, so a caller doing arithmetic on them must check for
     * null first.
     */
    private BigDecimal boxVolume;
    private String truckCode;
    private BigDecimal truckHeight;
    private BigDecimal truckLength;
    /**
     * truckType and truckTypeName are stored separately, and setting one does not change the
     * other.
     */
    private String truckType;
    private String truckTypeName;
    private BigDecimal truckWeight;
    private BigDecimal truckWidth;

    public BigDecimal getBoxVolume() {
        return boxVolume;
    }

    public void setBoxVolume(BigDecimal boxVolume) {
        this.boxVolume = boxVolume;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public BigDecimal getTruckHeight() {
        return truckHeight;
    }

    public void setTruckHeight(BigDecimal truckHeight) {
        this.truckHeight = truckHeight;
    }

    public BigDecimal getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(BigDecimal truckLength) {
        this.truckLength = truckLength;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckTypeName() {
        return truckTypeName;
    }

    public void setTruckTypeName(String truckTypeName) {
        this.truckTypeName = truckTypeName;
    }

    public BigDecimal getTruckWeight() {
        return truckWeight;
    }

    public void setTruckWeight(BigDecimal truckWeight) {
        this.truckWeight = truckWeight;
    }

    public BigDecimal getTruckWidth() {
        return truckWidth;
    }

    public void setTruckWidth(BigDecimal truckWidth) {
        this.truckWidth = truckWidth;
    }
}
