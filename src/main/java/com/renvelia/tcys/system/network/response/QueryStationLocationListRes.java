/*
 * Returns station locations as a list of StationLocation entries inside the shared response base.
 * The list is stored and returned as given, without copying.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.StationLocation;

import java.util.List;

public class QueryStationLocationListRes extends BaseResBean {
	private static final long serialVersionUID = 3079417546515137820L;

	private List<StationLocation> data;

	/**
	 * 
	 * @return the data
	 */
	public List<StationLocation> getData() {
		return data;
	}

	/**
	 * 
	 * @param data the data to set
	 */
	public void setData(List<StationLocation> data) {
		this.data = data;
	}

}
