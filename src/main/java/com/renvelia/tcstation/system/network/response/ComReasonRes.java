/*
 * Response wrapper whose payload is a list of ComReasonBean entries, added to the fields inherited
 * from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComReasonBean;

import java.util.List;

public class ComReasonRes extends BaseResBean {

	private static final long serialVersionUID = -3126581965932097243L;
	/**
	 * getData hands back this same list reference, so a caller's changes show through here.
	 */
	private List<ComReasonBean> data;

	public List<ComReasonBean> getData() {
		return data;
	}

	public void setData(List<ComReasonBean> data) {
		this.data = data;
	}
	
}
