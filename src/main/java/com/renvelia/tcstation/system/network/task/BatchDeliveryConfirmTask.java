/*
 * Reuses the BatchPickUpReq and BatchStockInRes pair that BatchStockInTask also uses, and differs
 * from that class only in the path returned below.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;

public class BatchDeliveryConfirmTask extends BaseStationTask<BatchPickUpReq, BatchStockInRes> {

	public BatchDeliveryConfirmTask(BatchPickUpReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BatchStockInRes parseResponse(String response) {
		return JSON.parseObject(response, BatchStockInRes.class);
	}

	@Override
	protected String getURLPath() {
		// Sits under "/operate" like DeliveryConfirmTask, which takes a single OrderOperateReq and
		// returns a bare BaseResBean instead.
		return "/operate/batchDeliveryConfirm";
	}
}
