/*
 * Sends an SMS validation request and parses the reply into a plain BaseResBean, so callers only
 * get the common response fields.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.SmsValidateReq;

public class SmsValidateTask  extends BaseStationTask<SmsValidateReq, BaseResBean>{

	public SmsValidateTask(SmsValidateReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected BaseResBean parseResponse(String result) throws Exception {
		return JSON.parseObject(result, BaseResBean.class);
	}

	/**
	 * Unlike most paths here, this one is under the sms prefix rather than mobileStation.
	 */
	@Override
	protected String getURLPath() {
		return "/sms/smsValidate";
	}

}
