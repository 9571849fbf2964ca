package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.TCStationBasePageReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;

/**
 * 
 * 查询所有订单
 */
public class QueryOrderListTask extends
		BaseStationTask<TCStationBasePageReq, MobileStationOrderListRes> {

	/**
	 * Takes the base page request, so both MobileStationTakeOrderReq (shared with
	 * QueryTakeOrderListTask; only the path separates the full order list from the grab list) and
	 * the plain page request of the assigned-order lists can be sent.
	 */
	public QueryOrderListTask(TCStationBasePageReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected MobileStationOrderListRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, MobileStationOrderListRes.class);
	}


	@Override
	protected String getURLPath() {
		// The path is relative to the base URL from BaseStationTask and is served by orderNew.
		return "/mobileStation/orderNew/queryOrderList";
	}
}
