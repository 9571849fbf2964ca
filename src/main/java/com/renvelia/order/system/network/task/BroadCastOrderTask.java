/*
 * Broadcasts a customer order through /customer/order/broadcastOrder on the station server. The
 * reply is parsed into the library's plain BaseResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BroadcastOrderRequest;

public class BroadCastOrderTask extends BaseOrderTask {


    public BroadCastOrderTask(BroadcastOrderRequest request,
            IResponseListener listener) {
        super(request, listener);
    }
    @Override
    protected BaseResponse parseResponse(String response) {
        // Declares no checked exception, yet malformed JSON still throws fastjson's runtime
        // JSONException.
        return JSON.parseObject(response, BaseResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/broadcastOrder";
    }

}
