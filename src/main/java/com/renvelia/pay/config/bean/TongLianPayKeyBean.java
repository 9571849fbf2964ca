/*
 * Wraps the single key string the server returns for signing Tonglian payment data.
 */
package com.renvelia.pay.config.bean;

/**
 * 通联支付签名密钥
 */
public class TongLianPayKeyBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
