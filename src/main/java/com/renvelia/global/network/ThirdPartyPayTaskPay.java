/*
 * Sends a ThirdPartyPayReq to the third-party pay path on the station base URL and parses the
 * reply as a plain BaseResBean, keeping only its base fields. Like the express quote task, it
 * extends BaseStationTask without type arguments.
 */
package com.renvelia.global.network;

import com.renvelia.order.system.network.request.ThirdPartyPayReq;
import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

/**
 * 第三方支付
 */
public class ThirdPartyPayTaskPay extends BaseStationTask {

    public ThirdPartyPayTaskPay(ThirdPartyPayReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonString) {

        return JSON.parseObject(jsonString, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/thirdPartyPay";
    }
}
