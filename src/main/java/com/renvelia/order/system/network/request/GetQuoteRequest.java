/*
 * Quote lookup request describing a route by an item code and by country, province, city and
 * county codes at both origin and arrival. It also carries vehicle type and capacity, time limit,
 * quote type, currency, volume, weight and mileage. Volume and weight are strings here while
 * mileage is a BigDecimal, so callers format the first two themselves. Most field names start with
 * a capital letter while the accessors follow bean style, so a serializer that reads fields and
 * one that reads getters produce different key names.
 */
package com.renvelia.order.system.network.request;

import java.math.BigDecimal;

public class GetQuoteRequest extends BaseOrderRequest{
    private String ItemCode;//线路代码
    private String FromCountryCode;//始发国家代码
    private String FromProvinceCode;//始发省份代码
    private String FromCityCode;//始发城市代码
    private String FromCountyCode;//始发县区代码
    private String ArriveCountryCode;//到达国家代码
    private String ArriveProvinceCode;//到达省份代码
    private String ArriveCityCode;//到达城市代码
    private String ArriveCountyCode;//到达县区代码
    private String CarType;//车辆类别
    private String CarCapacity;//车辆尺寸
    private String TimeLines;//时效
    private String QuoteType;//订单类型
    /**
     * Kept as a String, unlike the BigDecimal volume in CalcForTempPriceRequest, so no numeric
     * scale is applied before it is sent.
     */
    private String volume;
    private String weight;
    private String Currency;//币种
    /**
     * The only numeric field in this request; leaving it null leaves mileage unset.
     */
    private BigDecimal mileage;//里程
    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        // Assigns the capitalized field without this., and the parameter's lower-case name keeps
        // the two names distinct.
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

    /**
     * The parameter is named getArriveCountryCode, but it is a plain String value stored into
     * ArriveCountryCode.
     */
    public void setArriveCountryCode(String getArriveCountryCode) {
        this.ArriveCountryCode = getArriveCountryCode;
    }

    public String getArriveProvinceCode() {
        return ArriveProvinceCode;
    }

    public void setArriveProvinceCode(String arriveProvinceCode) {
        this.ArriveProvinceCode = arriveProvinceCode;
    }

    public String getArriveCityCode() {
        return ArriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.ArriveCityCode = arriveCityCode;
    }

    public String getArriveCountyCode() {
        return ArriveCountyCode;
    }

    public void setArriveCountyCode(String arriveCountyCode) {
        this.ArriveCountyCode = arriveCountyCode;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        this.CarType = carType;
    }

    public String getCarCapacity() {
        return CarCapacity;
    }

    public void setCarCapacity(String carCapacity) {
        this.CarCapacity = carCapacity;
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
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }
    public BigDecimal getMileage() {
        return mileage;
    }

    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }
}
