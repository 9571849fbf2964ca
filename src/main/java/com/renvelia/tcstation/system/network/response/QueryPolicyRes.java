/*
 * Response wrapper holding one QueryPolicyBean as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryPolicyBean;

public class QueryPolicyRes extends BaseResBean {

	private QueryPolicyBean data;

	public QueryPolicyBean getData() {
		return data;
	}

	public void setData(QueryPolicyBean data) {
		this.data = data;
	}
	
}
