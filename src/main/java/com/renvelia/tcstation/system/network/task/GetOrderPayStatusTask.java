/*
 * Fetches an order's pay status. The base task holds the GetOrderPayStatusReq and the listener,
 * and this subclass supplies the endpoint path and decodes the reply text into a
 * GetOrderPayStatusRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.GetOrderPayStatusReq;
import com.renvelia.tcstation.system.network.response.GetOrderPayStatusRes;

public class GetOrderPayStatusTask extends
		BaseStationTask<GetOrderPayStatusReq, GetOrderPayStatusRes> {

	public GetOrderPayStatusTask(GetOrderPayStatusReq req,
			IResponseListener listener) {
		super(req, listener);
	}

	@Override
	protected GetOrderPayStatusRes parseResponse(String resStr) {
		// fastjson fills the result by matching JSON keys to the fields of GetOrderPayStatusRes.
		return JSON.parseObject(resStr, GetOrderPayStatusRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/userOrder/getOrderPayStatus";
	}

}
