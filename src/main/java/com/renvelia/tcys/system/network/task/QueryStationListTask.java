/*
 * Requests stations by area under the quote paths, sending a QueryStationListReq and parsing the
 * reply body with fastjson into a QueryStationListRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.QueryStationListReq;
import com.renvelia.cityexpress.system.network.response.QueryStationListRes;

public class QueryStationListTask extends BaseStationTask<QueryStationListReq, QueryStationListRes> {

	public QueryStationListTask(QueryStationListReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * The class name says list, but the endpoint is queryStationByArea, so the request must carry
	 * whatever area fields QueryStationListReq defines.
	 */
	@Override
	protected QueryStationListRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, QueryStationListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/queryStationByArea";
	}
}
