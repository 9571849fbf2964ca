/*
 * Submits a RealNameVerifiedReq to the station apply endpoint for real-name authentication and
 * parses the reply into RealNameVerifiedRes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RealNameVerifiedReq;
import com.renvanix.mobilestation.system.network.response.RealNameVerifiedRes;

public class RealNameVerifiedTask extends BaseStationTask<RealNameVerifiedReq, RealNameVerifiedRes> {

    public RealNameVerifiedTask(RealNameVerifiedReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected RealNameVerifiedRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, RealNameVerifiedRes.class);
    }

    @Override
    public String getBaseURL() {
        // This returns the parent's base URL unchanged. Because it is declared public, any class
        // can call it.
        return super.getBaseURL();
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/apply/realNameAuthentication";
    }

}
