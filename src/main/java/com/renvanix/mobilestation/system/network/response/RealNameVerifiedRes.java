/*
 * Real-name verification response whose data is a VerifideResBean, stored and returned through
 * plain accessors.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.VerifideResBean;

/**
 * 实名认证其他信息
 * 
 */
public class RealNameVerifiedRes extends BaseResBean {


	private VerifideResBean data;

	public VerifideResBean getData() {
		return data;
	}

	public void setData(VerifideResBean data) {
		this.data = data;
	}
}
