/*
 * Base for tasks sent to the schedule URL that need the user's token. When headers are built, the
 * token is first checked through TokenHelper. The stored AuthTokenInfo is then read from the
 * current user and sent as one Authorization header. An AuthFailureError asks TokenHelper to
 * refresh the token before the error goes on to BaseTask. Subclasses supply the path and the
 * parsing; the message body and the method stay null here.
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
 * 业务管理类<AS>基类
 * 处理特定的Token校验与获取
 */
public abstract class BaseBusinessManagementTask<T extends BaseRequest, V extends BaseResponse> extends BaseTask<T, V> {


    public BaseBusinessManagementTask(T request, IResponseListener listener) {
        super(request, listener);
    }


    @Override
    protected String getBaseURL() {
        return RuntimeConfig.SCHEDULE_URL;
    }

    @Override
    protected Map<String, String> buildHeader() {

        //检查Token
        TokenHelper.checkAuthToken();

        Map<String, String> header = null;

        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        // With no stored token, null is returned rather than an empty map.
        if (authTokenInfo == null) {
            return null;
        }
        header = new HashMap<>();

        // Token type and value are joined by one space; type "Bearer" and value "abc" give "Bearer
        // abc".
        header.put("Authorization", authTokenInfo.getTokenType() + " " + authTokenInfo.getValue());

        return header;
    }


    @Override
    public void onErrorResponse(VolleyError volleyError) {

        if (volleyError instanceof AuthFailureError) {
            // The refresh serves later requests; this failed one is still passed to BaseTask
            // below.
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
