/*
 * Posts any BaseOrderRequest to the /customer/order/apply path and decodes the JSON reply into
 * MakeOrderResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.MakeOrderResponse;

/**
 * 订单申请接口请求任务
 * <p/>
 */

public class MakeOrderTask extends BaseOrderTask {

    /**
     * The constructor takes the general BaseOrderRequest type, so the caller decides which order
     * fields are filled in before the task is built.
     */
    public MakeOrderTask(BaseOrderRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected MakeOrderResponse parseResponse(String json) throws Exception {
        return JSON.parseObject(json, MakeOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/apply";
    }
}
