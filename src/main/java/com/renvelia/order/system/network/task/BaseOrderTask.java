/*
 * Shared base for the station-server request tasks that extend it. It fixes the host to
 * RuntimeConfig.STATION_BASE_URL and builds an Authorization header from the signed-in user's
 * token before each request. When Volley reports an auth failure, it asks TokenHelper to refresh
 * that token. Subclasses supply only the URL path and the class the JSON reply is parsed into.
 */
package com.renvelia.order.system.network.task;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.TokenHelper;
import com.renvelia.order.system.network.request.BaseOrderRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseOrderTask<T extends BaseOrderRequest, V extends BaseResBean> extends BaseTask<T, V> {

    public BaseOrderTask(T request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected String getBaseURL() {
        return RuntimeConfig.STATION_BASE_URL;
    }

    @Override
    protected Map<String, String> buildHeader() {
        // Runs before the token is read, so any change it makes to the stored token is used in
        // this header.
        TokenHelper.checkAuthToken();
        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        // With no token stored for the user, the method returns null instead of an empty map.
        if (authTokenInfo == null) {
            return null;
        }
        Map<String, String> headerParams = new HashMap<String, String>();
        // The header value is the token type, one space, then the token value; for example, type
        // "Bearer" and value "abc" give "Bearer abc".
        headerParams.put("Authorization", authTokenInfo.getTokenType() + " "
                        + authTokenInfo.getValue());
        return headerParams;
    }

    @Override
    protected Map<String, Object> buildMessage(T request) {
        return null;
    }

    @Override
    protected Integer getMethod() {
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only auth failures trigger a token refresh, but the base class's error handling still
        // runs afterwards for every error type.
        if(error instanceof AuthFailureError) {
            //网络请求授权错误，需要刷新token
            TokenHelper.refreshAuthToken();
        }
        super.onErrorResponse(error);
    }

}
