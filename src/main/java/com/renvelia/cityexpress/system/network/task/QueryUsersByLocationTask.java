/*
 * Queries the users at the current stop for an emergency plan through
 * /mobileStation/emergencyAssign/queryUsersByLocation and parses the reply into
 * QueryUsersByLocationRes. The constructor only forwards the request and listener to
 * BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.QueryUsersByLocationReq;
import com.renvelia.cityexpress.system.network.response.QueryUsersByLocationRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 应急预案查询当前停靠点
 */
public class QueryUsersByLocationTask extends BaseStationTask<QueryUsersByLocationReq, QueryUsersByLocationRes> {


	public QueryUsersByLocationTask(QueryUsersByLocationReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected QueryUsersByLocationRes parseResponse(String result) {
		// This parser declares no checked exception, unlike several sibling tasks, so any fastjson
		// failure leaves as an unchecked exception.
		return JSON.parseObject(result, QueryUsersByLocationRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/emergencyAssign/queryUsersByLocation";
	}
}
