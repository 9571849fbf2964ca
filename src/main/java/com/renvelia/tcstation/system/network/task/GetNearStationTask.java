/*
 * Sends a CourierQueryNearbyReq through BaseStationTask to a location query and binds the reply to
 * NearStationListRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.CourierQueryNearbyReq;
import com.renvelia.cityexpress.system.network.response.NearStationListRes;

public class GetNearStationTask extends BaseStationTask<CourierQueryNearbyReq, NearStationListRes> {

	/**
	 * Hands the request and listener to BaseStationTask unchanged; this subclass stores nothing of
	 * its own.
	 */
	public GetNearStationTask(CourierQueryNearbyReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected NearStationListRes parseResponse(String response) {
		return JSON.parseObject(response, NearStationListRes.class);
	}

	@Override
	protected String getURLPath() {
		// Shares the "/mobileStation/emergencyAssign" prefix with AssignMentTask's batch call.
		return "/mobileStation/emergencyAssign/queryUsersByLocation";
	}

}
