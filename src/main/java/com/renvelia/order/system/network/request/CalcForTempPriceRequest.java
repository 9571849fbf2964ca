/*
 * Request for a temporary price calculation, carrying mileage, volume and weight as BigDecimal,
 * each with a separate unit string, plus a quote id and a systemFlag. Fields and accessors are
 * interleaved, so declaration order in the class does not group each value with its unit or its
 * getter and setter.
 */
package com.renvelia.order.system.network.request;

import java.math.BigDecimal;

/**
* 描述: 计算临时定价请求类
*/

public class CalcForTempPriceRequest extends BaseOrderRequest {
    /**
     * BigDecimal keeps the amount exact, and its unit travels separately in mileageUnit.
     */
    private BigDecimal mileage;
    private BigDecimal volume;
    private String comQuoteId;/* 报价id* */
    /**
     * Default flag present on every new instance; setSystemFlag replaces it, and passing null
     * clears it.
     */
    private String systemFlag = "7bf04d26d48e42e6b5f7c49cdb6a9b89";

    public String getMileageUnit() {
        return mileageUnit;
    }

    public void setMileageUnit(String mileageUnit) {
        this.mileageUnit = mileageUnit;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    private String mileageUnit ;/* 里程单位*/

    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getComQuoteId() {
        return comQuoteId;
    }

    public void setComQuoteId(String comQuoteId) {
        this.comQuoteId = comQuoteId;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    private String volumeUnit;/* 体积单位 */
    private String weightUnit;/* 质量单位 */

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * Declared after its accessors, which Java allows, so the placement has no effect on
     * behaviour.
     */
    private BigDecimal weight;/* 质量 */
}
