/*
 * Loads the stop points from /mobileStation/want/getStation for a QueryStationLocationListReq and
 * maps the reply onto QueryStationLocationListRes. It belongs to the /mobileStation/want group,
 * next to the tasks that add, delete and list entries under that prefix.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryStationLocationListReq;
import com.renvelia.cityexpress.system.network.response.QueryStationLocationListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询停靠站
 */
public class QueryStationLocationListTask extends BaseStationTask<QueryStationLocationListReq,QueryStationLocationListRes>{
	public QueryStationLocationListTask(QueryStationLocationListReq queryStationLocationListReq, IResponseListener iResponseListener) {
		super(queryStationLocationListReq,iResponseListener);
	}

	@Override
	protected QueryStationLocationListRes parseResponse(String result) throws Exception {
		// Exceptions raised while parsing are not caught here; the throws clause passes them to
		// the caller.
		return JSON.parseObject(result,QueryStationLocationListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/getStation";
	}
}
