/*
 * Posts a MobileStationAcceptOrderReq through BaseStationTask and maps the JSON reply onto a bare
 * BaseResBean, so callers get only what BaseResBean holds.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;

/**
 * 接单
 */
public class AcceptOrderTask extends BaseStationTask<MobileStationAcceptOrderReq, BaseResBean> {
	
	public AcceptOrderTask(MobileStationAcceptOrderReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	/**
	 * There is no throws clause, but malformed reply text still makes fastjson throw its unchecked
	 * JSONException out of this method.
	 */
	@Override
	protected BaseResBean parseResponse(String response) {
		return JSON.parseObject(response, BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		// Only BatchAcceptOrderTask shares this "/miStation/accept" prefix; the other tasks use
		// "/mobileStation", "/calc", "/operate" or "/dispatch".
		return "/miStation/accept/acceptOrder";
	}
}
