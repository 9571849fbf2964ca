/*
 * Sends a MobileStationOrderDetailByScheducarnoReq to the order queryOrderDetail path, not the
 * orderNew one. The reply is parsed into MobileStationOrderDetailRes, the same response type
 * GetOrderDetailTask uses.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailByScheducarnoReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;

public class GetOrderDetailByIdTask  extends BaseStationTask<MobileStationOrderDetailByScheducarnoReq, MobileStationOrderDetailRes>{
	/**
	 * The parameter named orderDetailRes is the request object. It is passed unchanged to
	 * BaseStationTask together with the listener.
	 */
	public GetOrderDetailByIdTask( MobileStationOrderDetailByScheducarnoReq orderDetailRes , IResponseListener successListener) {
		super(orderDetailRes, successListener);
	}
	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/order/queryOrderDetail";
	}
}
