/*
 * Posts a BatchDispatchReq through BaseStationTask to a batch dispatch endpoint and reads the
 * reply as a BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.BatchDispatchReq;

public class DispatchStationTask extends BaseStationTask<BatchDispatchReq, BaseResBean> {
	
	
	public DispatchStationTask(BatchDispatchReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	/**
	 * Malformed JSON makes fastjson raise an unchecked JSONException here, despite the absence of
	 * a throws clause.
	 */
	@Override
	protected BaseResBean parseResponse(String response) {
		return JSON.parseObject(response,  BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		// This is the only task here under a "/dispatch" prefix.
		return "/dispatch/batchDispatchStation";
	}

}
