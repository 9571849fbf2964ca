/*
 * Requests the vehicles currently open for bidding from /customer/getQuote/queryPlatformQuote2 and
 * parses the reply into QueryPlatformQuoteRes. The request and listener go straight to
 * BaseStationTask, and only the parser and path are overridden here.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryPlatformQuoteReq;
import com.renvelia.cityexpress.system.network.response.QueryPlatformQuoteRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 平台查询当前所有可竞价的车辆
 */
public class QueryPlatformQuoteTask extends BaseStationTask<QueryPlatformQuoteReq, QueryPlatformQuoteRes> {

	public QueryPlatformQuoteTask(QueryPlatformQuoteReq queryPlatformQuoteReq, IResponseListener iResponseListener) {
		super(queryPlatformQuoteReq, iResponseListener);
	}

	@Override
	protected QueryPlatformQuoteRes parseResponse(String result) {
		return JSON.parseObject(result, QueryPlatformQuoteRes.class);
	}

	@Override
	protected String getURLPath() {
		// The trailing 2 is part of the endpoint name, so QueryPlatformQuoteRes has to match this
		// endpoint's reply shape.
		return "/customer/getQuote/queryPlatformQuote2";
	}
}
