/*
 * Response wrapper carrying a single AcceptOrderResBean as its payload, next to the common fields
 * inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.tcstation.system.common.bean.takeorder.AcceptOrderResBean;

public class BatchAcceptOrderRes extends BaseResBean {

	private AcceptOrderResBean data;

	public AcceptOrderResBean getData() {
		return data;
	}

	public void setData(AcceptOrderResBean data) {
		this.data = data;
	}
	
}
