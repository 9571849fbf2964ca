/*
 * Asks the station service to send an SMS verification code for a SendSmsVerifyCodeReq and parses
 * the reply into SendSmsVerifyCodeRes. SmsValidateTask sends the matching check request.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class SendSmsVerifyCodeTask extends BaseStationTask<SendSmsVerifyCodeReq, SendSmsVerifyCodeRes> {

	public SendSmsVerifyCodeTask(SendSmsVerifyCodeReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected SendSmsVerifyCodeRes parseResponse(String jsonString) throws Exception {
		return JSON.parseObject(jsonString, SendSmsVerifyCodeRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/sms/sendSmsVerifyCode";
	}

}
