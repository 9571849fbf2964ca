/*
 * Follows an order through /customer/order/follow on the station server. The reply is parsed as
 * the shared BaseOrderResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.FollowOrderRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class FollowOrderTask extends BaseOrderTask {

    public FollowOrderTask(FollowOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        // Only the common response fields are filled, because no follow-specific reply class is
        // used.
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/follow";
    }

}
