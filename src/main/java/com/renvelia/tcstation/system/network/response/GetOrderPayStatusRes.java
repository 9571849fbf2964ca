/*
 * Response wrapper holding one GetOrderPayStatusBean as its payload, with the other fields
 * inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetOrderPayStatusBean;

public class GetOrderPayStatusRes extends BaseResBean {
	private GetOrderPayStatusBean data;

	public GetOrderPayStatusBean getData() {
		return data;
	}

	public void setData(GetOrderPayStatusBean data) {
		this.data = data;
	}
}
