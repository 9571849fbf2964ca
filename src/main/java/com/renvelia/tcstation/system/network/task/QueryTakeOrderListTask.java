/*
 * Requests the grab-order list: the base task carries the MobileStationTakeOrderReq, and the reply
 * becomes a TakeOrderListRes, a different reply class from the one QueryOrderListTask builds.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationTakeOrderReq;
import com.renvelia.tcstation.system.network.response.TakeOrderListRes;

/**
 * 
 * 查询可持抢单列表
 */
public class QueryTakeOrderListTask extends
		BaseStationTask<MobileStationTakeOrderReq, TakeOrderListRes> {

	public QueryTakeOrderListTask(MobileStationTakeOrderReq request,
			IResponseListener listener) {
		super(request, listener);
	}


	@Override
	protected TakeOrderListRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, TakeOrderListRes.class);
	}


	@Override
	protected String getURLPath() {
		// Sits beside queryOrderList under orderNew; the two tasks differ in their path and their
		// reply class.
		return "/mobileStation/orderNew/queryGrabOrderList";
	}
}
