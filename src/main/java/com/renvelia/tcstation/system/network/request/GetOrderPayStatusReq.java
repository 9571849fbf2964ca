/*
 * Carries one business number, busiBookNo, used to ask for an order's payment status.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 获取订单支付状态
 */
public class GetOrderPayStatusReq extends TCStationBaseReq {

	/** 业务编号 */
	private String busiBookNo;

	public String getBusiBookNo() {
		return busiBookNo;
	}

	public void setBusiBookNo(String busiBookNo) {
		this.busiBookNo = busiBookNo;
	}
}
