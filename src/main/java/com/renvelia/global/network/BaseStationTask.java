/*
 * Base for the station tasks in this package: most tasks here extend it and only add a path and a
 * parser. Header building first asks TokenHelper to check the token. It then reads the current
 * user's AuthTokenInfo and sends it as an Authorization header. An AuthFailureError makes
 * TokenHelper refresh the token before the error reaches BaseTask. buildMessage and getMethod
 * return null here, and subclasses override them where needed.
 */
package com.renvelia.global.network;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统内所有与<AS>进行交互的类，都应该继承此类
 * 在此类中处理了需要进行Token校验的<AS>交互
 */
public abstract class BaseStationTask<T extends BaseRequest, V extends BaseResponse> extends BaseTask<T, V> {


    public BaseStationTask(T request, IResponseListener listener) {
        super(request, listener);
    }


    @Override
    public String getBaseURL() {
        return RuntimeConfig.STATION_BASE_URL;
    }

    @Override
    protected Map<String, String> buildHeader() {

        //检查Token
        TokenHelper.checkAuthToken();

        Map<String, String> header = null;

        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        if (authTokenInfo == null) {
            // A user with no stored token gets null headers, not an empty map.
            return null;
        }
        header = new HashMap<>();

        // The header value is the token type, one space, then the token value, e.g. "Bearer abc".
        header.put("Authorization", authTokenInfo.getTokenType() + " " + authTokenInfo.getValue());

        return header;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {

        if (volleyError instanceof AuthFailureError) {
            //自动刷新Token
            TokenHelper.refreshAuthToken();
        }

        super.onErrorResponse(volleyError);
    }

    @Override
    protected Map<String, Object> buildMessage(T request) {
        return null;
    }

    @Override
    protected Integer getMethod() {
        return null;
    }
}
