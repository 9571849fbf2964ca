/*
 * Checks an SMS verification code by sending an SmsValidateReq to the validate path on the station
 * base URL. The reply is parsed as a plain BaseResBean, so only its base fields are kept.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class SmsValidateTask extends BaseStationTask<SmsValidateReq, BaseResBean> {


    public SmsValidateTask(SmsValidateReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonString) throws Exception {
        return JSON.parseObject(jsonString, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/sms/smsValidate";
    }
}
