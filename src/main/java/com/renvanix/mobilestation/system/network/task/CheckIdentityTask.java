/*
 * Asks the station apply endpoint to check the identity number carried in a CheckIdentityNoReq and
 * parses the reply into CheckIdentityRes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.CheckIdentityNoReq;
import com.renvanix.mobilestation.system.network.response.CheckIdentityRes;

public class CheckIdentityTask extends BaseStationTask<CheckIdentityNoReq, CheckIdentityRes>{

    public CheckIdentityTask(CheckIdentityNoReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected CheckIdentityRes parseResponse(String responseText) throws Exception {
        // This method declares throws Exception, so a parse failure propagates to whatever calls
        // parseResponse instead of being handled here.
        return JSON.parseObject(responseText, CheckIdentityRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/apply/checkIdentityNo";
    }
}
