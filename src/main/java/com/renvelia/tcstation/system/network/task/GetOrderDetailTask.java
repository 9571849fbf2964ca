/*
 * Sends a MobileStationOrderDetailReq through BaseStationTask and binds the JSON reply to
 * MobileStationOrderDetailRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailRes;

/**
 * 新接单、广播单、改派单
 */
public class GetOrderDetailTask extends
		BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes> {

	public GetOrderDetailTask(MobileStationOrderDetailReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);

	}

	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		// Malformed reply text makes fastjson throw an unchecked JSONException, and absent fields
		// stay at their defaults.
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		// GetBroadcastOrderDetailTask returns this same path with the same request and response
		// types, so the two classes differ only in name.
		return "/mobileStation/orderNew/queryOrderDetail";
	}

}
