/*
 * GPS request built on BaseRequest rather than on BaseOrderRequest like the other requests here.
 * It adds a token, an appTag and a userCode, all of which stay null until set.
 */
package com.renvelia.order.system.network.request;

import com.renvelia.androidbase.http.BaseRequest;

public class GpsRequest extends BaseRequest {
    private String token;

    private String appTag;

    private String userCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
