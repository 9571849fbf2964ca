/*
 * Keeps the signed-in user's access token fresh against the station server. checkAuthToken
 * compares the current time in milliseconds with the stored refresh and access expirations. It
 * logs the user out when the refresh token has lapsed, and otherwise calls refreshAuthToken once
 * the access token is near expiry. refreshAuthToken uses a key held in AppContext as an in-flight
 * flag so only one refresh runs at a time, then posts a JSON Volley request to the getToken
 * endpoint. Each failure of the request, its reply or its body clears that key, drops the stored
 * token, saves the user bean and logs out; success stores and saves the returned token.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.R;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tinker.SampleApplicationLike;

public class TokenHelper {


    /**
     * 检查Token
     */
    public static void checkAuthToken(){
        // There is nothing to check when no token is stored.
        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        if(authTokenInfo == null) return;
        long currentTime = new Date().getTime();
        //如果大于refreshToken的有效时间,则登出
        if(currentTime > Long.valueOf(authTokenInfo.getRefreshToken().getExpiration())){
            // The token is set to null on the same bean, which is then passed back to setUserBean
            // so the saved copy no longer holds it; logout runs only after that.
            SampleApplicationLike sampleApplicationLike = SampleApplicationLike.getSampleApplication();
            //清除数据
            AppContext.getInstance().getUserBean().setAuthTokenInfo(null);
            //持久化
            AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
            ToastUtils.toastLong(R.string.token_time_out);
            sampleApplicationLike.logout();
            // Returning here stops an expired session from also starting a refresh below.
            return;
        }
        //当前时间超过token的过期时间减去21600,则刷新token
        if(currentTime > Long.valueOf(authTokenInfo.getExpiration()) - 21600L ){
            // Example: with a stored access expiration of 1,000,000, the refresh starts once the
            // current time passes 978,400 (1,000,000 minus 21,600).
            refreshAuthToken();
        }

    }

    /**
     * 刷新access Token
     */
    public static void refreshAuthToken(){
        // The check and the set happen under one lock on the AppContext instance, so two callers
        // can't both see an empty key and both start a request; a non-empty key means a refresh is
        // already running.
        synchronized (AppContext.getInstance()){
            if(!StringUtils.isEmpty(AppContext.getInstance().getRefreshTokenKey())){
                return;
            }
            AppContext.getInstance().setRefreshTokenKey();
        }
        // These are final because the anonymous listeners and getBody below read them later, when
        // Volley calls back.
        final SampleApplicationLike sampleApplicationLike = SampleApplicationLike.getSampleApplication();
        final AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        // Without a stored token the in-flight key is cleared and the user is logged out; no
        // request is built.
        if(authTokenInfo == null){
            AppContext.getInstance().clearRefreshTokenKey();
            //跳转登录界面
            ToastUtils.toastLong(R.string.token_time_out);
            sampleApplicationLike.logout();
            return;
        }
        // POSTs to the getToken path under the station base URL; the first listener handles a
        // delivered reply, the error listener a failed request.
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, RuntimeConfig.STATION_BASE_URL + "/mobileStation/login/getToken", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A reply that fastjson cannot parse, or a null result, throws and lands in
                    // the catch below, which takes the same logout path as a rejected reply.
                    AuthTokenRes authTokenRes = JSON.parseObject(s, AuthTokenRes.class);
                    // Only retCode 1 counts as success; the returned token data replaces the old
                    // one and the bean is saved.
                    if(authTokenRes.getRetCode() == 1){
                        AppContext.getInstance().getUserBean().setAuthTokenInfo(authTokenRes.getData());
                        //持久化
                        AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
                    } else{
                        AppContext.getInstance().clearRefreshTokenKey();
                        //清除数据
                        AppContext.getInstance().getUserBean().setAuthTokenInfo(null);
                        //持久化
                        AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
                        ToastUtils.toastLong(R.string.token_time_out);
                        sampleApplicationLike.logout();
                    }
                }catch (Exception e){
                    AppContext.getInstance().clearRefreshTokenKey();
                    //清除数据
                    AppContext.getInstance().getUserBean().setAuthTokenInfo(null);
                    //持久化
                    AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
                    ToastUtils.toastLong(R.string.token_time_out);
                    sampleApplicationLike.logout();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures reported by Volley also end the session rather than retrying.
                AppContext.getInstance().clearRefreshTokenKey();
                //清除数据
                AppContext.getInstance().getUserBean().setAuthTokenInfo(null);
                //持久化
                AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
                ToastUtils.toastLong(R.string.token_time_out);
                sampleApplicationLike.logout();
            }
        }){

            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is built fresh on every call from the refresh token captured above and
                // the current account name and company.
                AuthTokenReq authTokenReq = new AuthTokenReq();
                authTokenReq.setClientId("androidApp");
                authTokenReq.setClientSecret("secret");
                authTokenReq.setRefreshToke(authTokenInfo.getRefreshToken().getValue());
                authTokenReq.setLoginAcctUserName(AppContext.getInstance().getAccountUserName());
                // The company id is sent only when the user bean and its company info are present;
                // otherwise the field keeps its default.
                if(AppContext.getInstance().getUserBean() != null
                        && AppContext.getInstance().getUserBean().getCompanyInfoList() != null){
                    authTokenReq.setCompanyId(AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyID());
                }
                try {
                    // The JSON text is encoded with the same charset that getBodyContentType
                    // names, so the declared and actual encodings match.
                    return JSON.toJSONString(authTokenReq).getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    AppContext.getInstance().clearRefreshTokenKey();
                    //清除数据
                    AppContext.getInstance().getUserBean().setAuthTokenInfo(null);
                    //持久化
                    AppContext.getInstance().setUserBean(AppContext.getInstance().getUserBean());
                    ToastUtils.toastLong(R.string.token_time_out);
                    sampleApplicationLike.logout();
                }
                // This is reached only after an encoding failure, by which point the session has
                // already been ended.
                return null;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A null body falls back to the base headers; otherwise a new map holding only the
                // body's byte length is returned, and building it runs getBody again.
                if(getBody() == null) return super.getHeaders();
                Map<String,String> headers = new ConcurrentHashMap<String,String>();
                headers.put("content-length", "" + getBody().length);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }
        };
        // Adding the request to the shared queue sends it asynchronously, so refreshAuthToken
        // returns before any reply arrives.
        SampleApplicationLike.getRequestQueue().add(tokenRequest);
    }
}
