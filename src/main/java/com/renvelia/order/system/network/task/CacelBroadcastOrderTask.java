/*
 * Cancels a broadcast order through /customer/order/cacelBroadcastOrder and parses the reply into
 * CacelBroadcastOrderResponse. It also overrides buildMessage, using the same null return as
 * BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.CacelBroadcastOrderResponse;

import java.util.Map;

public class CacelBroadcastOrderTask extends BaseOrderTask {

    public CacelBroadcastOrderTask(BaseOrderRequest request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        // The reply type is specific to this call, and malformed JSON throws JSONException to the
        // caller.
        return JSON.parseObject(response, CacelBroadcastOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/cacelBroadcastOrder";
    }

    /**
     * Takes a raw BaseRequest parameter and returns null, the same result the inherited
     * BaseOrderTask version gives.
     */
    @Override
    protected Map<String, Object> buildMessage(BaseRequest request) {
        return null;
    }
}
