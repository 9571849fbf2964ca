/*
 * Wraps a single WechatPayInfo, held under the name object.
 */
package com.renvelia.wallet.system.model;

public class PayAtMobileRes {
	
	private WechatPayInfo object;

	public WechatPayInfo getObject() {
		return object;
	}

	public void setObject(WechatPayInfo object) {
		this.object = object;
	}
	
}
