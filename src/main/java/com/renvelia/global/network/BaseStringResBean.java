/*
 * Narrows the payload to a plain String in data, null until set.
 */
package com.renvelia.global.network;

/**
 * data为字符串的响应
 */
public class BaseStringResBean extends BaseResBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
