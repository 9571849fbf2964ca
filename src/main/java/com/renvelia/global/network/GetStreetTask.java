/*
 * Asks the station base URL for the town list of a GetStreetRequest and parses the JSON reply into
 * GetStreetResponse. Headers and token refresh come from BaseStationTask.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class GetStreetTask extends BaseStationTask<GetStreetRequest, GetStreetResponse> {

	public GetStreetTask(GetStreetRequest request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected GetStreetResponse parseResponse(String jsonString) throws Exception {
		return JSON.parseObject(jsonString, GetStreetResponse.class);
	}

	@Override
	protected String getURLPath() {
		return "/common/town/getTownList";
	}

}
