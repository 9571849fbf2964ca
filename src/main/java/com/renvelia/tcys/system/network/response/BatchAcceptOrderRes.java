/*
 * Wraps the result bean of a batch accept-order call in the shared response envelope, read back
 * through getData.
 */
package com.renvelia.tcys.system.network.response;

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
