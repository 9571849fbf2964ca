/*
 * Paged response wrapper whose payload is a single MobileStationDbOrder rather than a list.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobileStationDbOrder;

public class MobileEmerAssignDetailRes extends BaseResPageBean {

	/**
	 * This field has package-private access, so classes in this package can read it without the
	 * getter.
	 */
	MobileStationDbOrder data;

	public MobileStationDbOrder getData() {
		return data;
	}

	public void setData(MobileStationDbOrder data) {
		this.data = data;
	}
	
	
}
