/*
 * Returns the PlaceAnOrderBean produced by placing an order, held in the shared response base.
 */
package com.renvelia.tcys.system.network.response;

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
