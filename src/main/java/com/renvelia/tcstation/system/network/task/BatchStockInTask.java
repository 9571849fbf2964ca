/*
 * Sends a BatchPickUpReq through BaseStationTask and parses the reply as BatchStockInRes; only the
 * path tells it apart from BatchDeliveryConfirmTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;

public class BatchStockInTask extends BaseStationTask<BatchPickUpReq, BatchStockInRes> {

	public BatchStockInTask(BatchPickUpReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BatchStockInRes parseResponse(String response) {
		return JSON.parseObject(response, BatchStockInRes.class);
	}

	@Override
	protected String getURLPath() {
		// Unlike BatchDeliveryConfirmTask's "/operate" path, this one sits under "/mobileStation",
		// with the mixed-case segments kept exactly as written.
		return "/mobileStation/Mistock/miBatchStockIn";
	}
}
