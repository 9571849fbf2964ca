/*
 * Adds an AuthTokenInfo payload in data to the retCode and retMsg of BaseResBean; data is null
 * until set.
 */
package com.renvelia.global.network;

import com.renvelia.global.common.AuthTokenInfo;

/**
 * 访问令牌响应
 */
public class AuthTokenRes extends BaseResBean {

    private AuthTokenInfo data;

    public AuthTokenInfo getData() {
        return data;
    }

    public void setData(AuthTokenInfo data) {
        this.data = data;
    }
}
