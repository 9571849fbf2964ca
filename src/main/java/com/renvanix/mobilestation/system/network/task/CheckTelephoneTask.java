/*
 * Sends a CheckTelephoneReq to the registration endpoint that checks a telephone number and parses
 * the reply as a BaseResBean. Only the common response fields come back from this call.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.CheckTelephoneReq;

public class CheckTelephoneTask extends BaseStationTask<CheckTelephoneReq, BaseResBean> {

    public CheckTelephoneTask(CheckTelephoneReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/checkTelephone";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        return JSON.parseObject(responseText, BaseResBean.class);
    }
}
