/*
 * Pays a sub-order through a third party: typed on ThirdPartyPayReq and BaseResBean, it passes the
 * request and listener to BaseOrderTask, names the payment endpoint, and parses the raw reply into
 * a BaseResBean with fastjson.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.order.system.network.request.ThirdPartyPayReq;

/**
 * Describe：
 * 子单支付
 */

public class ThirdPartyPayTask extends BaseOrderTask<ThirdPartyPayReq, BaseResBean> {


    public ThirdPartyPayTask(ThirdPartyPayReq req, IResponseListener thirdPartyPayRes) {
        super(req, thirdPartyPayRes);
    }


    @Override
    protected BaseResBean parseResponse(String rawResponse) {
        return JSON.parseObject(rawResponse, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/thirdPartyPay";
    }
}
