/*
 * Response wrapper holding one PushRole as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PushRole;

public class QueryPushRoleRes extends BaseResBean {

	private static final long serialVersionUID = 3458683149018150123L;
	
	private PushRole data;

	public PushRole getData() {
		return data;
	}

	public void setData(PushRole data) {
		this.data = data;
	}
	
}
