/*
 * Describes a request for a freight quote. It holds origin and destination as country, province,
 * city and county codes; vehicle type and capacity, time limit, quote type, volume, weight and
 * currency, all as strings; shipper and consignee coordinates as BigDecimal; and an operateType.
 * Every field starts null and is filled through its own setter. No method reads or checks another
 * field, so which fields are required is left to whoever handles the request.
 */
package com.renvelia.tcstation.system.network.request;

import java.math.BigDecimal;

public class GetQuoteRequest extends TCStationBaseReq {
	/**
	 * A fixed serialVersionUID keeps deserialization from failing on a mismatch when the class is
	 * recompiled with compatible changes.
	 */
	private static final long serialVersionUID = 3167412450745239638L;

	/** 计价id */
	private String ItemCode;

	/** 始发地国家 */
	private String FromCountryCode;
	/** 始发地省 */
	private String FromProvinceCode;
	/** 始发地市 */
	private String FromCityCode;
	/** 始发地区/县 */
	private String FromCountyCode;

	/** 国家 */
	private String ArriveCountryCode;
	/** 省 */
	private String ArriveProvinceCode;
	/** 市 */
	private String ArriveCityCode;
	/** 区/县 */
	private String ArriveCountyCode;

	/** 车类类型 */
	private String CarType;

	/** 运力范围 */
	private String CarCapacity;

	/** 运送时效 */
	private String TimeLines;

	/** 报价类型 */
	private String QuoteType;

	/** 体积 */
	private String Volume;

	/** 重量 */
	private String Weight;

	/** 币种 */
	private String Currency;

	/** 车主经度 */
	private BigDecimal shipLongitude;

	/** 车主纬度 */
	private BigDecimal shipLatitude;

	/** 收货人经度 */
	private BigDecimal cneeLongitude;

	/** 收货人纬度 */
	private BigDecimal cneeLatitude;

	/**
	 * The only Integer field here; it is null until setOperateType is called, so code that unboxes
	 * it must check for null first.
	 */
	private Integer operateType;

	/**
	 * Coordinates are kept as BigDecimal, so the decimal digits passed in are stored as given
	 * rather than rounded to a binary double.
	 */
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

	/**
	 * The field names start with a capital letter while the parameters do not, so the plain
	 * assignment without this. still targets the field; the same holds for every setter below.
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

	/**
	 * Capacity is kept as text, not as a number.
	 */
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

	/**
	 * Volume and weight are passed as strings, so nothing here parses or checks them as numbers.
	 */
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
