/*
 * Gathers the inputs for a reference quote request: item code, origin and destination region codes
 * down to county level, vehicle type and capacity, time lines, quote type, volume, weight,
 * currency, both points' coordinates and an operate type. Field names start with a capital letter
 * while the accessors use the usual bean form, so mapping by field name sees ItemCode and mapping
 * by accessor sees itemCode.
 */
package com.renvelia.tcys.system.network.request;

import java.math.BigDecimal;

/**
 * 获取参考报价请求类
 */
public class GetQuoteRequest extends CityTransportBaseReq {

	/**
	 * A fixed id keeps serialized instances readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 3167412450745239638L;

	private String ItemCode;
	private String FromCountryCode;
	private String FromProvinceCode;
	private String FromCityCode;
	private String FromCountyCode;
	private String ArriveCountryCode;
	private String ArriveProvinceCode;
	private String ArriveCityCode;
	private String ArriveCountyCode;
	private String CarType;
	private String CarCapacity;
	private String TimeLines;
	private String QuoteType;
	/**
	 * Volume and Weight are Strings, so no numeric check happens here; for example "12.5" is
	 * passed on exactly as given.
	 */
	private String Volume;
	private String Weight;
	private String Currency;
	/**
	 * BigDecimal keeps decimal digits exactly as given, for example 0.1 stays 0.1 instead of
	 * becoming the nearest double.
	 */
	private BigDecimal cneeLatitude;

	private BigDecimal cneeLongitude;

	private BigDecimal shipLatitude;

	private BigDecimal shipLongitude;

	/**
	 * Boxed, so it stays null until set.
	 */
	private Integer operateType;

	public BigDecimal getShipLongitude() {
		return shipLongitude;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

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

	public void setItemCode(String itemCode) {
		// The parameter differs from the field only in case, so no this. is needed. Renaming the
		// parameter to ItemCode would make this a self-assignment that leaves the field unchanged,
		// and the other setters here follow the same pattern.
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
