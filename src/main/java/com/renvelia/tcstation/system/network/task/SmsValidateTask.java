/*
 * Submits an SMS validation request and reads the reply as a plain BaseResBean, so only the common
 * response fields are available to callers.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.SmsValidateReq;

public class SmsValidateTask extends
		BaseStationTask<SmsValidateReq, BaseResBean> {

	public SmsValidateTask(SmsValidateReq request,
			IResponseListener listener) {
		super(request, listener);
	}



	@Override
	protected BaseResBean parseResponse(String respContent)
			throws Exception {
		return JSON.parseObject(respContent, BaseResBean.class);
	}



	@Override
	protected String getURLPath() {
		// The path sits under /sms, outside the mobileStation prefix used by most tasks here.
		return "/sms/smsValidate";
	}
}
