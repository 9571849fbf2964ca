package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationTakeOrderReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderListRes;

/**
 * 
 * 查询所有订单
 */
public class QueryOrderListTask extends
		BaseStationTask<MobileStationTakeOrderReq, MobileStationOrderListRes> {

	/**
	 * Shares MobileStationTakeOrderReq with QueryTakeOrderListTask; only the path separates the
	 * full order list from the grab list.
	 */
	public QueryOrderListTask(MobileStationTakeOrderReq request,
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
