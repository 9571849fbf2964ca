/*
 * Response wrapper holding one GoInsuredPayBean as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GoInsuredPayBean;

public class GoInsuredPayRes extends BaseResBean {

	private GoInsuredPayBean data;

	public GoInsuredPayBean getData() {
		return data;
	}

	public void setData(GoInsuredPayBean data) {
		this.data = data;
	}
	
}
