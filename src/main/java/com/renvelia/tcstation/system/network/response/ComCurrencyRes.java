/*
 * Response wrapper whose payload is a list of ComCurrencyBean entries, on top of the fields
 * inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComCurrencyBean;

import java.util.List;

public class ComCurrencyRes extends BaseResBean {

	private static final long serialVersionUID = 6770981117678675854L;
	
	/**
	 * getData returns this exact reference, with no copy made.
	 */
	private List<ComCurrencyBean> data;

	public List<ComCurrencyBean> getData() {
		return data;
	}

	public void setData(List<ComCurrencyBean> data) {
		this.data = data;
	}
	
}
