/*
 * Sends a BatchRefuseOrderReq through BaseStationTask and parses the reply into
 * BatchRefuseOrderRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.BatchRefuseOrderReq;
import com.renvelia.tcstation.system.network.response.BatchRefuseOrderRes;

public class BatchRefuseOrderTask extends BaseStationTask<BatchRefuseOrderReq, BatchRefuseOrderRes> {

	public BatchRefuseOrderTask(BatchRefuseOrderReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BatchRefuseOrderRes parseResponse(String response) {
		// fastjson binds reply fields to BatchRefuseOrderRes by name; fields missing from the JSON
		// keep their Java defaults, and malformed text raises an unchecked JSONException.
		return JSON.parseObject(response,  BatchRefuseOrderRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/batchRefuseOrder";
	}
}
