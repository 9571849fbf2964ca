/*
 * Requests the order balance list for the criteria held in a QueryOrderBalanceListTimeReq and
 * parses the reply with fastjson into a QueryOrderBalanceListTimeRes.
 */
package com.renvelia.tcys.system.network.task;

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

	/**
	 * The request and response classes come from the wallet packages, and only the endpoint path
	 * and this parse target tie them to this station task.
	 */
	@Override
	protected QueryOrderBalanceListTimeRes parseResponse(String result) {
		return JSON.parseObject(result, QueryOrderBalanceListTimeRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/order/queryOrderBalanceListByTime";
	}
}
