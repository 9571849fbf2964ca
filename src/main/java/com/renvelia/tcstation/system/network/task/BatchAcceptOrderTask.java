/*
 * Sends a BatchAcceptOrderReq through BaseStationTask and binds the JSON reply to
 * BatchAcceptOrderRes, whereas the single AcceptOrderTask yields a bare BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.BatchAcceptOrderReq;
import com.renvelia.tcstation.system.network.response.BatchAcceptOrderRes;

public class BatchAcceptOrderTask extends BaseStationTask<BatchAcceptOrderReq, BatchAcceptOrderRes> {

	public BatchAcceptOrderTask(BatchAcceptOrderReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BatchAcceptOrderRes parseResponse(String response) {
		// Reply text that is not valid JSON makes fastjson throw an unchecked JSONException here,
		// even without a throws clause.
		return JSON.parseObject(response, BatchAcceptOrderRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/miStation/accept/batchAcceptOrder";
	}
}
