/*
 * Fetches policy data for an order by sending a QueryPolicyReq and parsing the JSON reply into
 * QueryPolicyRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryPolicyReq;
import com.renvelia.tcstation.system.network.response.QueryPolicyRes;

public class QueryPolicyTask extends
		BaseStationTask<QueryPolicyReq, QueryPolicyRes> {

	public QueryPolicyTask(QueryPolicyReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryPolicyRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, QueryPolicyRes.class);
	}

	@Override
	protected String getURLPath() {
		// The path sits under /customer/order, so this call goes to the customer-side order API
		// rather than the mobile-station one.
		return "/customer/order/queryPolicy";
	}
}
