/*
 * Response wrapper whose payload is a list of StationLocation entries, on top of the fields
 * inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.StationLocation;

import java.util.List;

public class QueryStationLocationListRes extends BaseResBean {

	private static final long serialVersionUID = 3079417546515137820L;
	
	/**
	 * getData returns this same reference, with no copy made.
	 */
	private List<StationLocation> data;

	public List<StationLocation> getData() {
		return data;
	}

	public void setData(List<StationLocation> data) {
		this.data = data;
	}
	
}
