/*
 * Posts a PushMessageIMReq through the base station task and turns the reply text into a
 * BaseResBean with fastjson, so only the common response fields are kept after parsing.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.PushMessageIMReq;

public class PushMessageIMTask extends
		BaseStationTask<PushMessageIMReq, BaseResBean> {

	public PushMessageIMTask(PushMessageIMReq request,
			IResponseListener listener) {
		super(request, listener);
	}


	@Override
	protected BaseResBean parseResponse(String respContent) {
		// fastjson ignores JSON keys that BaseResBean has no property for, so any extra reply data
		// is dropped here.
		return JSON.parseObject(respContent, BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		return "/mobileStation/myOrder/pushMessageIM";
	}

}
