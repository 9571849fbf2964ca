/*
 * Carries a list of MobileOrderCancelBean entries so one request can cancel several orders.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.system.common.bean.MobileOrderCancelBean;

import java.util.List;

/**
 * 取消订单接口请求参数封装类
 */
public class MobileOrderCancelReq extends TCStationBaseReq {

	private static final long serialVersionUID = -4457611241819254049L;

	/**
	 * Null until setCacelMobileBroadcastOrderReqs is called; the getter hands back the same list
	 * object that was set.
	 */
	private List<MobileOrderCancelBean> cacelMobileBroadcastOrderReqs;

	public List<MobileOrderCancelBean> getCacelMobileBroadcastOrderReqs() {
		return cacelMobileBroadcastOrderReqs;
	}

	public void setCacelMobileBroadcastOrderReqs(List<MobileOrderCancelBean> cacelMobileBroadcastOrderReqs) {
		this.cacelMobileBroadcastOrderReqs = cacelMobileBroadcastOrderReqs;
	}

}
