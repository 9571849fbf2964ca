/*
 * Sends a CostEstimatePriceReq through BaseStationTask to a "/calc" endpoint and binds the JSON
 * reply to CostEstimatePriceRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.CostEstimatePriceReq;
import com.renvelia.cityexpress.system.network.response.CostEstimatePriceRes;

/**
 * 暂时费用测算任务
 */
public class CostEstimatePriceTask extends BaseStationTask<CostEstimatePriceReq, CostEstimatePriceRes> {
	
	public CostEstimatePriceTask(CostEstimatePriceReq req, IResponseListener listener) {
		super(req, listener);
	}
	
	@Override
	protected CostEstimatePriceRes parseResponse(String response) throws Exception {
		// fastjson skips reply fields that CostEstimatePriceRes lacks and leaves absent ones at
		// their defaults, so a changed reply shape shows up as empty values rather than
		// exceptions.
		return JSON.parseObject(response, CostEstimatePriceRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/calc/calcForTempPrice";
	}
}
