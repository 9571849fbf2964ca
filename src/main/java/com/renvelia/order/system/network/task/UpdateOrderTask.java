/*
 * Updates a pickup order: the UpdateOrderRequest and listener go unchanged to BaseOrderTask,
 * getURLPath names the order-update endpoint, and parseResponse turns the raw reply text into an
 * UpdateOrderResponse with fastjson.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.UpdateOrderRequest;
import com.renvelia.order.system.network.response.UpdateOrderResponse;

/**
 * 揽件更新服务
 */

public class UpdateOrderTask extends BaseOrderTask {

    public UpdateOrderTask(UpdateOrderRequest param, IResponseListener responseListener) {
        super(param, responseListener);
    }

    @Override
    protected UpdateOrderResponse parseResponse(String rawResponse) {
        return JSON.parseObject(rawResponse, UpdateOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/update";
    }
}
