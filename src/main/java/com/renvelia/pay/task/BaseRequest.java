/*
 * Base of every request body, serialised by fastjson through its getters. Each request therefore
 * sends the identity values held by the InitRequest in PayModels, and its own url is excluded from
 * the body and only prefixed with that InitRequest's url to form the address.
 */
package com.renvelia.pay.task;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;
import com.renvelia.pay.PayModels;

// 排除url参数
@JSONType(ignores = "url")
public abstract class BaseRequest {
    String accountId;
    String systemCode;
    String opreateGiifiCode;
    String acctUsername;

    @NonNull
    final String url;

    public BaseRequest(@NonNull String url) {
        this.url = url;
    }

    /**
     * Reads the InitRequest's field, not this instance's, so every request sends the same value;
     * getInitRequest() is dereferenced, so it must return an object before any request is built or
     * serialised.
     */
    public String getAccountId() {
        return PayModels.getInstance().getInitRequest().accountId;
    }

    public String getSystemCode() {
        return PayModels.getInstance().getInitRequest().systemCode;
    }

    public String getOpreateGiifiCode() {
        return PayModels.getInstance().getInitRequest().opreateGiifiCode;
    }

    public String getAcctUsername() {
        return PayModels.getInstance().getInitRequest().acctUsername;
    }

    String getUrl() {
        return PayModels.getInstance().getInitRequest().url + url;
    }
}
