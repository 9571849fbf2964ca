/*
 * Asks the business config path whether a captcha must be sent and parses the reply into
 * NeedSendCaptchaRes.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.NeedSendCaptchaReq;
import com.renvelia.system.network.response.NeedSendCaptchaRes;

public class NeedSendCaptchaTask extends BaseStationTask<NeedSendCaptchaReq, NeedSendCaptchaRes> {
    public NeedSendCaptchaTask(NeedSendCaptchaReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected NeedSendCaptchaRes parseResponse(String json) throws Exception {
        // When fastjson fills the nested data object through its setter, the outer needCaptcha
        // flag is updated too; if either value is absent, it stays at its default of true.
        return JSON.parseObject(json, NeedSendCaptchaRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/business/config/needSendCaptcha";
    }
}
