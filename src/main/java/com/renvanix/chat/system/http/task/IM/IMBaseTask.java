/*
 * Base for the IM tasks. It fixes the IM base URL, builds timestamped, token-bearing headers for
 * each request, and starts a token refresh on authentication failures. Subclasses supply only the
 * path, the parameter map and the reply parsing.
 */
package com.renvanix.chat.system.http.task.IM;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.network.TokenHelper;
import com.renvanix.chat.model.define.EnvConfig;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class IMBaseTask<T extends BaseRequest, V extends BaseResponse> extends BaseTask<T, V> {


    public IMBaseTask(T request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected String getBaseURL() {
        // IM的base url
        return EnvConfig.IM_BASE_URL;
    }

    @Override
    protected Integer getMethod() {
        return null;
    }

    @Override
    protected Map<String, String> buildHeader() {
        // The token check runs before the token is read on the next line, so the Authorization
        // header is built from whatever state that check leaves.
        TokenHelper.checkAuthToken();
        AuthTokenInfo authTokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        Map<String, String> map = new ConcurrentHashMap<>();

        // One millisecond timestamp feeds both TIMESTAMP and HASHDATA, so the two headers always
        // agree; HASHDATA is the MD5 of the TOKEN header string followed by that time written in
        // decimal.
        long time = new Date().getTime();
        map.put("HASHDATA", MD5Util.calMd5("000000" + time));
        map.put("TIMESTAMP", String.valueOf(time));
        map.put("TOKEN", "000000");
        map.put("APPTAG", "0001");

        // The header value is the token type, one space, then the token value; for example, type
        // Bearer and value abc give "Bearer abc".
        map.put("Authorization", authTokenInfo.getTokenType() + " " + authTokenInfo.getValue());
        return map;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On Volley's authentication failure the token refresh is started first, and the error is
        // then still passed on to BaseTask's handling.
        if (error instanceof AuthFailureError) {
            TokenHelper.refreshAuthToken();
        }
        super.onErrorResponse(error);
    }
}
