/*
 * Sends a telephone validation code check to the registration endpoint and reads a BaseResBean
 * reply. The outcome is carried only by the base response fields, because no specific response
 * type is used.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.CheckTeleValidateCodeReq;

public class CheckTeleValidateCodeTask extends BaseStationTask<CheckTeleValidateCodeReq, BaseResBean> {

    public CheckTeleValidateCodeTask(CheckTeleValidateCodeReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/checkTeleValidateCode";
    }


    @Override
    protected BaseResBean parseResponse(String responseText) {
        // The reply text is parsed directly into the common response bean.
        return JSON.parseObject(responseText, BaseResBean.class);
    }
}
