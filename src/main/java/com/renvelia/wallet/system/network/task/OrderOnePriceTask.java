/*
 * Fetches a one-price quote for an order. It extends BaseStationTask rather than BaseWalletTask
 * and uses a /customer/order path with no .do suffix, and the quote arrives as a ComQuote inside
 * OrderOnePriceRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.OrderOnePriceReq;
import com.renvelia.wallet.system.network.response.OrderOnePriceRes;

/**
 * 获取一口价（与tcstation同名任务同一接口，响应带回报价）
 */
public class OrderOnePriceTask extends BaseStationTask<OrderOnePriceReq, OrderOnePriceRes> {

    public OrderOnePriceTask(OrderOnePriceReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected OrderOnePriceRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, OrderOnePriceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/orderOnePrice";
    }
}
