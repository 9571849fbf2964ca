/*
 * Paged response wrapper whose payload is a list of MobStationEmerAssignListRes items, next to the
 * paging fields from BaseResPageBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobStationEmerAssignListRes;

import java.util.List;

public class MobileEmerAssignListRes extends BaseResPageBean {
	
	/**
	 * This field has package-private access, so classes in this package can reach it directly.
	 */
	List<MobStationEmerAssignListRes> data;

	public List<MobStationEmerAssignListRes> getData() {
		return data;
	}

	public void setData(List<MobStationEmerAssignListRes> data) {
		this.data = data;
	}
	
}
