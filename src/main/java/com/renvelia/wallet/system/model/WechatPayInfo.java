package com.renvelia.wallet.system.model;

/**
 * Holds one PayRequestParam through a getter and setter; it is null until it is set.
 */
public class WechatPayInfo {
	
	private PayRequestParam payRequestParam;

	public PayRequestParam getPayRequestParam() {
		return payRequestParam;
	}

	public void setPayRequestParam(PayRequestParam payRequestParam) {
		this.payRequestParam = payRequestParam;
	}

}
