/*
 * Response bean keeping data as a raw string, so the caller has to parse it again to read anything
 * inside.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * O2ID注册保存返回：data 为JSON字符串，其 data.accountId 为新帐号
 */
public class O2IdRegisterSaveRes extends BaseResBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
