/*
 * Places a new order by sending a PlaceOrderRequest to the transport placeOrder path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.PlaceOrderRequest;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.order.system.network.response.MakeOrderResponse;

/**
 * 新下单网络请求类
 */
public class PlaceOrderTask extends BaseStationTask<PlaceOrderRequest, MakeOrderResponse> {

    public PlaceOrderTask(PlaceOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MakeOrderResponse parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent, MakeOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/transport/order/placeOrder";
    }
}
