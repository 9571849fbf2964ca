/*
 * Posts an OrderListRequest to /customer/order/query and decodes the reply into OrderListResponse.
 * QueryOrderTask hits the same path with an OrderRequest instead.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.OrderListRequest;
import com.renvelia.order.system.network.response.OrderListResponse;

/**
 * 获取订单分页列表接口任务
 * <p/>
 */

public class QueryOrderListTask extends BaseOrderTask {


    public QueryOrderListTask(final OrderListRequest request, final IResponseListener responseListener){
        super(request, responseListener);
    }

    @Override
    protected OrderListResponse parseResponse(String json)
    {
        // No checked exception is declared. Fastjson's parse errors are unchecked and pass
        // straight through.
        return JSON.parseObject(json, OrderListResponse.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/query";
    }
}
