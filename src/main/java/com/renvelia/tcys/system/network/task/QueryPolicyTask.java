/*
 * Requests policy data for a customer order with a QueryPolicyReq and parses the reply body with
 * fastjson into a QueryPolicyRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryPolicyReq;
import com.renvelia.tcys.system.network.response.QueryPolicyRes;

public class QueryPolicyTask extends BaseStationTask<QueryPolicyReq,QueryPolicyRes>
{

	public QueryPolicyTask(QueryPolicyReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryPolicyRes parseResponse(String result) {
		return JSON.parseObject(result, QueryPolicyRes.class);
	}

	/**
	 * This path sits under customer order, the same prefix that UpdateOrderPolicyTask uses to
	 * update the policy.
	 */
	@Override
	protected String getURLPath() {
		return "/customer/order/queryPolicy";
	}

}
