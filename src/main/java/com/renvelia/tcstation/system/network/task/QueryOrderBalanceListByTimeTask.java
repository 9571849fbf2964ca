/*
 * Asks the station order service for balance records by time, using request and response classes
 * from the wallet package. The task itself only fixes the path and the reply class.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.QueryOrderBalanceListTimeReq;
import com.renvelia.wallet.system.network.response.QueryOrderBalanceListTimeRes;

public class QueryOrderBalanceListByTimeTask extends
		BaseStationTask<QueryOrderBalanceListTimeReq, QueryOrderBalanceListTimeRes> {

	public QueryOrderBalanceListByTimeTask(QueryOrderBalanceListTimeReq request,
			IResponseListener listener) {
		super(request, listener);
	}



	@Override
	protected QueryOrderBalanceListTimeRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, QueryOrderBalanceListTimeRes.class);
	}



	@Override
	protected String getURLPath() {
		// This path lives under /mobileStation/order, not the orderNew paths used by the push-rule
		// and grab-list tasks.
		return "/mobileStation/order/queryOrderBalanceListByTime";
	}
}
