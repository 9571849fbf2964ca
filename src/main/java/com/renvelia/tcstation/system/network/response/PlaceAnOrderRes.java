/*
 * Response wrapper holding one PlaceAnOrderBean as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PlaceAnOrderBean;

public class PlaceAnOrderRes extends BaseResBean {

	private PlaceAnOrderBean data;

	public PlaceAnOrderBean getData() {
		return data;
	}

	public void setData(PlaceAnOrderBean data) {
		this.data = data;
	}
	
	
}
