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
 * 广播单详情
 */
public class GetBroadcastOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes> {

	public GetBroadcastOrderDetailTask(MobileStationOrderDetailReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		// Reply fields missing from the JSON keep their defaults in MobileStationOrderDetailRes,
		// and malformed text raises fastjson's unchecked JSONException.
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		// GetOrderDetailTask returns this same path with the same request and response types, so
		// as written the two classes differ only in name.
		return "/mobileStation/orderNew/queryOrderDetail";
	}

}
