/*
 * Validates an SMS code: the request and listener pass unchanged to BaseOrderTask, getURLPath
 * gives the validation endpoint, and parseResponse reads the raw reply as a BaseOrderResponse
 * rather than a dedicated response type.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.SmsValidateRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

/**
 * 短信验证码服务
 */

public class SmsValidateTask extends BaseOrderTask {

    public SmsValidateTask(SmsValidateRequest param, IResponseListener responseListener) {
        super(param, responseListener);
    }

    @Override
    protected BaseOrderResponse parseResponse(String rawResponse) {
        return JSON.parseObject(rawResponse, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/sms/smsValidate";
    }
}
