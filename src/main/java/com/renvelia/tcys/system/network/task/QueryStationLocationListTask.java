/*
 * Requests station location data from the want getStation endpoint and parses the reply body with
 * fastjson into a QueryStationLocationListRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryStationLocationListReq;
import com.renvelia.tcys.system.network.response.QueryStationLocationListRes;

public class QueryStationLocationListTask extends BaseStationTask<QueryStationLocationListReq, QueryStationLocationListRes> {

	public QueryStationLocationListTask(QueryStationLocationListReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * The parse target comes from the tcys response package, while the request class comes from
	 * cityexpress. Only the generic types link the two.
	 */
	@Override
	protected QueryStationLocationListRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,QueryStationLocationListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/getStation";
	}
}
