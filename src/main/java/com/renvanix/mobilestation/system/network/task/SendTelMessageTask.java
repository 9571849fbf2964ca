/*
 * Posts a SendTelMessageReq to the mobile registration SMS endpoint and turns the JSON reply into
 * a SendSmsVerifyCodeRes. The BaseStationTask parent does the sending and calls the two hooks
 * below, one for the request path and one for parsing the reply.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.SendTelMessageReq;

/**
 * 注册时向手机号发送短信验证码；返回的 data.tokenId 用于校验验证码
 */
public class SendTelMessageTask extends BaseStationTask<SendTelMessageReq, SendSmsVerifyCodeRes> {

    public SendTelMessageTask(SendTelMessageReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/sendTelMessage";
    }

    @Override
    protected SendSmsVerifyCodeRes parseResponse(String responseText) {
        // fastjson maps the reply by field name, so fields that SendSmsVerifyCodeRes does not
        // declare are dropped.
        return JSON.parseObject(responseText, SendSmsVerifyCodeRes.class);
    }
}
