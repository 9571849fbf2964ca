/*
 * Pairs a Baidu map PoiInfo with a list id and an int type, so a list can tell plain address
 * entries from others.
 */
package com.renvanix.mobilestation.system.common;

import com.baidu.mapapi.search.core.PoiInfo;

public class MyPoiInfo {
	/**
	 * poi列表id
	 */
	private int id;
	/**
	 * poi信息
	 */
	private PoiInfo poiInfo;
	/**
	 * 0，地址信息，1，公司信息 2，家庭信息
	 */
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
