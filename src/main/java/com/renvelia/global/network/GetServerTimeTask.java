/*
 * Sends an empty GetServerTimeReq to the timestamp path on the station base URL and parses the
 * JSON reply into GetServerTimeRes. The token header and the refresh on auth failure come from
 * BaseStationTask.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class GetServerTimeTask extends BaseStationTask<GetServerTimeReq, GetServerTimeRes> {

	public GetServerTimeTask(GetServerTimeReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected GetServerTimeRes parseResponse(String jsonString) throws Exception {
		return JSON.parseObject(jsonString, GetServerTimeRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/transport/order/getTimestampAndroid";
	}

}
