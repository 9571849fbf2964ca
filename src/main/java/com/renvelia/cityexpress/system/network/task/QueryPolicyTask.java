/*
 * Fetches the system insurance premium from /customer/order/queryPolicy using a QueryPolicyReq and
 * reads the JSON reply as QueryPolicyRes. Both hooks are stateless, so one instance can be built
 * per call with its own listener.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryPolicyReq;
import com.renvelia.cityexpress.system.network.response.QueryPolicyRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 用户查询系统保费
 */
public class QueryPolicyTask extends BaseStationTask<QueryPolicyReq,QueryPolicyRes>{
	public QueryPolicyTask(QueryPolicyReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected QueryPolicyRes parseResponse(String result) {

		// The reply text is mapped wholesale onto QueryPolicyRes; fields absent from the JSON keep
		// their defaults.
		return JSON.parseObject(result,QueryPolicyRes.class);
	}
	@Override
	protected String getURLPath() {
		return "/customer/order/queryPolicy";
	}
}
