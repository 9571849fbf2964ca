/*
 * Fetches an auth token by sending a POST to the token path on the station base URL and parsing
 * the JSON body into AuthTokenRes. It extends BaseTask directly, not BaseStationTask, so it builds
 * no Authorization header and triggers no token check or refresh.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.RuntimeConfig;

import java.util.Map;

public class AuthTokenTask extends BaseTask<AuthTokenReq, AuthTokenRes> {

    public AuthTokenTask(AuthTokenReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected AuthTokenRes parseResponse(String jsonString) throws Exception {
        return JSON.parseObject(jsonString, AuthTokenRes.class);
    }


    @Override
    protected String getBaseURL() {
        return RuntimeConfig.STATION_BASE_URL;
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/login/getToken";
    }

    @Override
    protected Integer getMethod() {
        return Request.Method.POST;
    }

    @Override
    protected Map<String, String> buildHeader() {
        // No headers are built for the token request itself.
        return null;
    }

    @Override
    protected Map<String, Object> buildMessage(AuthTokenReq request) {
        // Returns no message map for this request.
        return null;
    }

}
