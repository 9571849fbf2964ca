/*
 * Fetches a GPS token from /gpsToken/getGpsToken and parses the reply into GPSTokenRes. Its
 * generic types bind the request to GPSTokenReq and the result to GPSTokenRes.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.order.system.network.request.GPSTokenReq;
import com.renvelia.order.system.network.response.GPSTokenRes;

public class GPSTokenTask extends BaseOrderTask<GPSTokenReq, GPSTokenRes> {

    public GPSTokenTask(GPSTokenReq request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected GPSTokenRes parseResponse(String response) {
        return JSON.parseObject(response, GPSTokenRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/gpsToken/getGpsToken";
    }

    /**
     * Returns the same STATION_BASE_URL as BaseOrderTask, but widens access to public so code
     * outside the class hierarchy can read it.
     */
    @Override
    public String getBaseURL() {
        return RuntimeConfig.STATION_BASE_URL;
    }

}
