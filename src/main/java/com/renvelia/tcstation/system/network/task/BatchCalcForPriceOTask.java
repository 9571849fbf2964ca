/*
 * Sends a BatchCalcForPriceReq through BaseStationTask and binds the pricing reply to
 * BatchCalcForPriceRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchCalcForPriceReq;
import com.renvelia.cityexpress.system.network.response.BatchCalcForPriceRes;

/**
 * 批量计价
 */
public class BatchCalcForPriceOTask extends BaseStationTask<BatchCalcForPriceReq, BatchCalcForPriceRes> {

	public BatchCalcForPriceOTask(BatchCalcForPriceReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BatchCalcForPriceRes parseResponse(String response) throws Exception {
		// Fields in the reply that BatchCalcForPriceRes lacks are ignored by fastjson.
		return JSON.parseObject(response,  BatchCalcForPriceRes.class);
	}

	@Override
	protected String getURLPath() {
		// This is one of three "/calc" paths, alongside CostEstimatePriceTask's calcForTempPrice
		// and GetCalcStatusTask's getCalcStatus.
		return "/calc/batchCalcForPrice";
	}
}
