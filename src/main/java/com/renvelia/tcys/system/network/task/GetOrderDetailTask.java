/*
 * Sends a MobileStationOrderDetailReq to the orderNew queryOrderDetail path and parses the reply
 * into MobileStationOrderDetailRes. GetBroadcastOrderDetailTask has the same types and the same
 * path.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;

public class GetOrderDetailTask  extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes>{
	/**
	 * orderDetailRes is the request. It goes to BaseStationTask unchanged, together with the
	 * listener.
	 */
	public GetOrderDetailTask( MobileStationOrderDetailReq orderDetailRes , IResponseListener successListener) {
		super(orderDetailRes, successListener);
	}
	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		// fastjson binds the reply by property name. A malformed body throws an unchecked
		// JSONException.
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/queryOrderDetail";
	}
}
