/*
 * Posts a QueryOrderByBusiNoRequest to the queryOrderByBusiNo path and decodes the reply into
 * OrderListResponse. QueryOrderListTask and QueryOrderTask use the same response type.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryOrderByBusiNoRequest;
import com.renvelia.order.system.network.response.OrderListResponse;

/**
 * 根据业务单号查询订单接口任务
 */

public class QueryOrderByBusiNoTask extends BaseOrderTask {


    public QueryOrderByBusiNoTask(final QueryOrderByBusiNoRequest request, final IResponseListener responseListener){
        super(request, responseListener);
    }

    @Override
    protected OrderListResponse parseResponse(String json)
    {
        // This override declares no checked exception. Fastjson's own errors are unchecked, so
        // they still propagate.
        return JSON.parseObject(json, OrderListResponse.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/queryOrderByBusiNo";
    }
}
