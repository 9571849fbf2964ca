/*
 * Response wrapper whose object field PayConfigPresenter null-checks before use.
 */
package com.renvelia.pay.config.bean;

public class WeiXinPayRes {

    private WechatPayInfo object;

    public WechatPayInfo getObject() {
        return object;
    }

    public void setObject(WechatPayInfo object) {
        this.object = object;
    }
}
