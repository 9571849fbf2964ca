/*
 * Sends a GetCalcStatusReq through BaseStationTask and reads the reply as a bare BaseResBean, so
 * any status the listener uses must come from BaseResBean's own fields.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GetCalcStatusReq;

/**
 * 查询计价状态
 */
public class GetCalcStatusTask extends BaseStationTask<GetCalcStatusReq, BaseResBean> {

	public GetCalcStatusTask(GetCalcStatusReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BaseResBean parseResponse(String response) {
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		// Sits with BatchCalcForPriceOTask and CostEstimatePriceTask under "/calc".
		return "/calc/getCalcStatus";
	}

}
