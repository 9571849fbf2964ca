/*
 * Returns the result as one String in data, null until set.
 */
package com.renvelia.global.network;

/**
 * 按手机号查询账号响应，data为账号用户名
 */
public class QueryAccountByTelephoneResponse extends BaseResBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
