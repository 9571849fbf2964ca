/*
 * Requests the list of executing orders using a QueryExecuteOrderListReq. The reply is parsed into
 * MobileStationOrderListRes, the same reply class that QueryOrderListTask builds.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryExecuteOrderListReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;

/**
 * 
 * 查询执行中的订单
 */
public class QueryExecuteOrderListTask extends
		BaseStationTask<QueryExecuteOrderListReq, MobileStationOrderListRes> {

	public QueryExecuteOrderListTask(QueryExecuteOrderListReq request,
			IResponseListener listener) {
		super(request, listener);
	}


	@Override
	protected MobileStationOrderListRes parseResponse(String respContent) throws Exception {
		return JSON.parseObject(respContent, MobileStationOrderListRes.class);
	}


	@Override
	protected String getURLPath() {
		// Fixed path; the task adds no parameters of its own, so every filter comes from the
		// request object.
		return "/mobileStation/myOrder/queryMyOrderList";
	}
}
