/*
 * Posts a RegisterAccountReq to the registration endpoint o2IdRegisterSave and parses the reply
 * into O2IdRegisterSaveRes. Of the three RegisterAccountReq save tasks here, it is the only one
 * with its own response type instead of BaseResBean.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;
import com.renvanix.mobilestation.system.network.response.O2IdRegisterSaveRes;

public class O2IdRegisterSaveTask extends BaseStationTask<RegisterAccountReq, O2IdRegisterSaveRes>{

    public O2IdRegisterSaveTask(RegisterAccountReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected O2IdRegisterSaveRes parseResponse(String responseText) {
        return JSON.parseObject(responseText,O2IdRegisterSaveRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/o2IdRegisterSave";
    }
}
