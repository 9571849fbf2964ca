/*
 * Looks up third-party fleets by area through /mobileStation/quote/queryStationByArea, sending a
 * QueryStationListReq and reading QueryStationListRes. The constructor passes request and listener
 * to BaseStationTask; the overrides give only the parser and the path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryStationListReq;
import com.renvelia.cityexpress.system.network.response.QueryStationListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询三方车队
 */
public class QueryStationListTask extends BaseStationTask<QueryStationListReq,QueryStationListRes>{
	public QueryStationListTask(QueryStationListReq queryStationListReq, IResponseListener iResponseListener) {
		super(queryStationListReq, iResponseListener);
	}

	@Override
	protected QueryStationListRes parseResponse(String result) throws Exception {
		// fastjson creates a new QueryStationListRes for every reply, so nothing persists between
		// calls.
		return JSON.parseObject(result,QueryStationListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/queryStationByArea";
	}
}
