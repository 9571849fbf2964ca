/*
 * Wraps the request parameters that PayConfigPresenter null-checks and passes to
 * WeiXinPayUtils.startPay.
 */
package com.renvelia.pay.config.bean;

public class WechatPayInfo {

    private PayRequest payRequestParam;

    public PayRequest getPayRequestParam() {
        return payRequestParam;
    }

    public void setPayRequestParam(PayRequest payRequestParam) {
        this.payRequestParam = payRequestParam;
    }
}
