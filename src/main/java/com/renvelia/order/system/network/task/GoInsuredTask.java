/*
 * Requests insurance for an order through /customer/order/goInsured. The reply is parsed into
 * GoInsuredResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GoInsuredReq;
import com.renvelia.order.system.network.response.GoInsuredResponse;

public class GoInsuredTask extends BaseOrderTask {

    public GoInsuredTask(GoInsuredReq req, IResponseListener resListener) {
        super(req, resListener);
    }

    @Override
    protected GoInsuredResponse parseResponse(String response) {
        // Declares no checked exception, but malformed JSON still throws fastjson's runtime
        // JSONException.
        return JSON.parseObject(response, GoInsuredResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/goInsured";
    }

}
