/*
 * Posts a PaySuccessReq through BaseStationTask to an agencyOrder endpoint and reads the reply as
 * a BaseResBean, so the caller must build that request type here.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.PaySuccessReq;

/**
 * 取消续保订单
 */
public class CancelInsuredContinueOrderTask extends BaseStationTask<PaySuccessReq, BaseResBean> {
	
	public CancelInsuredContinueOrderTask(PaySuccessReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	/**
	 * There is no throws clause, but invalid JSON still leaves this method as fastjson's unchecked
	 * JSONException.
	 */
	@Override
	protected BaseResBean parseResponse(String response) {
		return JSON.parseObject(response, BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		return "/mobileStation/agencyOrder/cancelInsuredContinueOrder";
	}

}
