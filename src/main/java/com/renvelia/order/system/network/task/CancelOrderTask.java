/*
 * Cancels an order through /transport/order/cancleOrder, which sits under the transport path
 * rather than the customer one. The reply is parsed into CancelOrderResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.CancelOrderRequest;
import com.renvelia.order.system.network.response.CancelOrderResponse;

public class CancelOrderTask extends BaseOrderTask {

    public CancelOrderTask(CancelOrderRequest request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected CancelOrderResponse parseResponse(String response) throws Exception {
        // Malformed JSON surfaces here as fastjson's JSONException.
        return JSON.parseObject(response, CancelOrderResponse.class);
    }
    @Override
    protected String getURLPath() {

        return "/transport/order/cancleOrder";
    }

}
