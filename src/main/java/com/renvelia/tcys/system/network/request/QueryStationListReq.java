/*
 * Searches stations in a paged query by area code and free-text keywords; either stays null until
 * its setter is called.
 */
package com.renvelia.tcys.system.network.request;

public class QueryStationListReq extends CityTransportBasePageReq {

	private String areaCode;
	private String keywords;
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setKeywords(String keywords) {
		this.keywords =keywords;
	}
	
	public String getAreaCode() {
		return areaCode;
	}

	public String getKeywords() {
		return keywords;
	}
	

}
