/*
 * Sends a MobileStationLoginReq to the station login path and parses the reply into
 * MobileStationLoginRes. The request and the listener are passed to BaseStationTask, which runs
 * the call.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.MobileStationLoginReq;
import com.renvanix.mobilestation.system.network.response.MobileStationLoginRes;

public class LoginTask extends BaseStationTask<MobileStationLoginReq, MobileStationLoginRes>{


    /**
     * Despite its name, optionRemarksReq holds the login request.
     */
    public LoginTask(MobileStationLoginReq optionRemarksReq, IResponseListener iResponseListener) {
        super(optionRemarksReq,iResponseListener);
    }

    @Override
    protected MobileStationLoginRes parseResponse(String responseText) {
        return JSON.parseObject(responseText,MobileStationLoginRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/login";
    }

}
