/*
 * Response type holding an Integer retCode of its own, read through getRetode and written through
 * setRetCode.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

public class TakeOrderDelRes extends BaseResBean {

	private static final long serialVersionUID = -6802548827621448224L;
	
	/**
	 * Boxed Integer, so it reads as null when never set.
	 */
	private Integer retCode;

	public Integer getRetode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}

	
}
