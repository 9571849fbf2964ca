/*
 * Sends a MobileStationOrderDetailReq to the myOrder queryOrderDetail path and parses the reply
 * into MobileStationOrderDetailByNoRes. It shares its request type with GetOrderDetailTask but
 * uses a different path and a different response class.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailByNoRes;

public class GetOrderDetailByNoTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailByNoRes>{
	/**
	 * orderDetailRes holds the request, not a response. It goes to BaseStationTask unchanged.
	 */
	public GetOrderDetailByNoTask( MobileStationOrderDetailReq orderDetailRes , IResponseListener successListener) {
		super(orderDetailRes, successListener);
	}
	@Override
	protected MobileStationOrderDetailByNoRes parseResponse(String response) {
		return JSON.parseObject(response, MobileStationOrderDetailByNoRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/myOrder/queryOrderDetail";
	}
}
