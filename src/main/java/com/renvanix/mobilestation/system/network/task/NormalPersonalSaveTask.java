/*
 * Saves a normal personal registration by sending a RegisterAccountReq to the registration
 * endpoint and parses the reply as a BaseResBean. It shares its request type with
 * AcctRegisterSaveTask and O2IdRegisterSaveTask, so only the path and the response type differ
 * between them.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;

public class NormalPersonalSaveTask extends BaseStationTask<RegisterAccountReq, BaseResBean> {

    public NormalPersonalSaveTask(RegisterAccountReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/normalPersonalSave";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        return JSON.parseObject(responseText, BaseResBean.class);
    }

}
