/*
 * Submits customer feedback to /customer/feedBack/add on the station server. The reply is parsed
 * as the common BaseOrderResponse, so callers get the shared result fields only.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class AddFeedbackTask extends BaseOrderTask {

    public AddFeedbackTask(BaseOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        // Parses into the shared BaseOrderResponse rather than a feedback-specific class, and
        // malformed JSON throws.
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/feedBack/add";
    }

}
