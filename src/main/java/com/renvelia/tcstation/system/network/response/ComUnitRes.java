/*
 * Response wrapper whose payload is a list of ComUnitBean entries, added to the fields inherited
 * from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComUnitBean;

import java.util.List;

public class ComUnitRes extends BaseResBean {

	private static final long serialVersionUID = 2430409170016506318L;
	
	/**
	 * Stays null until setData assigns it, and getData returns the reference as stored.
	 */
	private List<ComUnitBean> data;

	public List<ComUnitBean> getData() {
		return data;
	}

	public void setData(List<ComUnitBean> data) {
		this.data = data;
	}
	
}
