/*
 * Sends a GPSTokenReq to the GPS token path on the station base URL, with BaseStationTask's token
 * handling. It parses the JSON reply into GPSTokenRes, whose data is one string.
 */
package com.renvelia.global.network;

import com.renvelia.order.system.network.request.GPSTokenReq;
import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class GPSTokenTask extends BaseStationTask<GPSTokenReq, GPSTokenRes> {

	public GPSTokenTask(GPSTokenReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected GPSTokenRes parseResponse(String jsonString) {

		return JSON.parseObject(jsonString,GPSTokenRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/gpsToken/getGpsToken";
	}

}
