/*
 * Sends a RegisterAccountReq to the registration endpoint that saves an account registration and
 * reads the reply as a plain BaseResBean. BaseStationTask runs the request, and this subclass only
 * supplies the path and the JSON parsing.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RegisterAccountReq;

public class AcctRegisterSaveTask extends BaseStationTask<RegisterAccountReq, BaseResBean> {

    public AcctRegisterSaveTask(RegisterAccountReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/acctRegisterSave";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        // fastjson maps the response fields onto BaseResBean by name, and fields missing from the
        // text keep their default values.
        return JSON.parseObject(responseText, BaseResBean.class);
    }
}
