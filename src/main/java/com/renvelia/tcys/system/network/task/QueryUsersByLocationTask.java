/*
 * Asks the emergency assign endpoint for users near a location given in a QueryUsersByLocationReq
 * and parses the reply with fastjson into a QueryUsersByLocationRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryUsersByLocationReq;
import com.renvelia.tcys.system.network.response.QueryUsersByLocationRes;

public class QueryUsersByLocationTask extends BaseStationTask<QueryUsersByLocationReq,  QueryUsersByLocationRes>{

	public QueryUsersByLocationTask(QueryUsersByLocationReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * This override declares no checked exception, so a malformed body surfaces as fastjson's
	 * unchecked JSONException.
	 */
	@Override
	protected QueryUsersByLocationRes parseResponse(String result) {
		return JSON.parseObject(result,  QueryUsersByLocationRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/emergencyAssign/queryUsersByLocation";
	}

}
