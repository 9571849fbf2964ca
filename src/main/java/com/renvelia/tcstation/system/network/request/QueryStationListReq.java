/*
 * Adds an area code and a keyword to the paging fields of TCStationBasePageReq for a station
 * search; both start null.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 综合查询  基站信息
 */
public class QueryStationListReq extends TCStationBasePageReq {

	/** 地区编号 */
	private String areaCode;
	/** 关键字 */
	private String keywords;
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public String getKeywords() {
		return keywords;
	}
}
