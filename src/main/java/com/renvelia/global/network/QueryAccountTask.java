/*
 * Fetches account info by telephone with a QueryAccountReq on the station base URL and parses the
 * JSON reply into QueryAccountRes. Its parseResponse declares no checked exception.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class QueryAccountTask extends BaseStationTask<QueryAccountReq, QueryAccountRes> {

	public QueryAccountTask(QueryAccountReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryAccountRes parseResponse(String jsonString) {
		return JSON.parseObject(jsonString, QueryAccountRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/account/getAccountInfoByTelephone";
	}

}
