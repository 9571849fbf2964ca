/*
 * Fetches order details through the order-management endpoint. Its request and response classes
 * come from the tcys package rather than this one.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;

/**
 * @Description: 查询订单详情
 *
 */
public class QueryMiOrderDetailTask extends
		BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes> {

	public QueryMiOrderDetailTask(MobileStationOrderDetailReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected MobileStationOrderDetailRes parseResponse(String respContent) {
		// Maps the reply onto MobileStationOrderDetailRes. Unlike some of its siblings, this
		// method declares no checked exception; fastjson's parse errors are unchecked, so that is
		// enough.
		return JSON.parseObject(respContent, MobileStationOrderDetailRes.class);
	}
	@Override
	protected String getURLPath() {
		return "/mobileStation/orderManage/queryMiOrderDetail";
	}

}
