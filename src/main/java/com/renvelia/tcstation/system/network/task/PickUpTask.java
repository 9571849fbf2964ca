/*
 * Sends a PickUpReq through the shared station task and reads the reply as a plain BaseResBean, so
 * callers get only the common response fields.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.PickUpReq;

/**
 * 
 * 取货请求
 */
public class PickUpTask extends
		BaseStationTask<PickUpReq, BaseResBean> {

	public PickUpTask(PickUpReq request,
			IResponseListener listener) {
		super(request, listener);
	}
	@Override
	protected BaseResBean parseResponse(String respContent) {
		return JSON.parseObject(respContent, BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		// Constant endpoint path; no part of it depends on the request.
		return "/mobileStation/Mistock/miStockIn";
	}

}
