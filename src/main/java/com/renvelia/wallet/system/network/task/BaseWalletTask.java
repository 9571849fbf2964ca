/*
 * Shared base for the wallet tasks. It points each subclass at RuntimeConfig.PAY_BASE_URL, builds
 * request headers from the current user's auth token, and refreshes that token when a request
 * fails authorization. The wallet tasks shown override only getURLPath and parseResponse and
 * inherit everything else here. During header building, TokenHelper.checkAuthToken always runs
 * before the token is read from AppContext.
 */
package com.renvelia.wallet.system.network.task;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.network.TokenHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseWalletTask<T extends BaseRequest, V extends BaseResponse> extends BaseTask<T, V> {
    public BaseWalletTask(T request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    public String getBaseURL() {
        return RuntimeConfig.PAY_BASE_URL;
    }

    @Override
    protected Integer getMethod() {
        return null;
    }

    @Override
    protected Map<String, String> buildHeader() {
        TokenHelper.checkAuthToken();
        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        // A user without token info gets no header map at all, not a map that lacks only
        // Authorization.
        if (authTokenInfo == null) {
            return null;
        }
        Map<String, String> headers = new ConcurrentHashMap<String, String>();
        headers.put("GeneralAcctSign", MD5Util.getMD5String("123456789"));
        // Joins the type and value with one space; for example, tokenType "Bearer" and value "abc"
        // give "Bearer abc". A null part becomes the text "null" rather than causing an error.
        headers.put("Authorization", authTokenInfo.getTokenType() + " " + authTokenInfo.getValue());
        return headers;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only an AuthFailureError triggers a token refresh; every other Volley error goes
        // straight to the base handler.
        if (error instanceof AuthFailureError) {
            //刷新Token
            TokenHelper.refreshAuthToken();
        }
        // Called for every error, whether or not a refresh happened, so BaseTask's own error
        // handling always runs.
        super.onErrorResponse(error);
    }

    @Override
    protected Map<String, Object> buildMessage(T body) {
        return null;
    }

}
