/*
 * Queries the app-version endpoint with a MobileStationCheckVersionReq and turns the JSON reply
 * into MobileStationCheckVersionRes. Unlike most tasks here, its path sits under /appVersion
 * rather than under the mobile station or registration prefixes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.MobileStationCheckVersionReq;
import com.renvanix.mobilestation.system.network.response.MobileStationCheckVersionRes;

public class CheckVersionTask extends BaseStationTask<MobileStationCheckVersionReq, MobileStationCheckVersionRes>{

    public CheckVersionTask(MobileStationCheckVersionReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected MobileStationCheckVersionRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, MobileStationCheckVersionRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/appVersion/checkAppVersion";
    }
}
