/*
 * Response wrapper whose payload is a list of QueryUsersByLocationBean entries, on top of the
 * fields inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;

import java.util.List;

public class QueryUsersByLocationRes extends BaseResBean {

	
	/**
	 * Stays null until setData assigns it.
	 */
	private List<QueryUsersByLocationBean> data;

	public List<QueryUsersByLocationBean> getData() {
		return data;
	}

	public void setData(List<QueryUsersByLocationBean> data) {
		this.data = data;
	}


}
