/*
 * Response whose data is a list of StationLocationEx entries; the serialVersionUID fixes the
 * serialized form of this class.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.cityexpress.system.common.bean.StationLocationEx;
import com.renvelia.global.network.BaseResBean;

import java.util.List;

/**
 *
 * 查询LBS定位信息响应bean
 */

public class QueryStationLocationListRes extends BaseResBean {

	private static final long serialVersionUID = 3079417546515137820L;

	/**
	 * Null until setData runs; the setter keeps the caller's list object.
	 */
	private List<StationLocationEx> data;

	/**
	 * @return the data
	 */
	public List<StationLocationEx> getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<StationLocationEx> data) {
		this.data = data;
	}

	
}
