/*
 * Sends an OrderRequest to the /customer/order/query path shared with QueryOrderListTask and
 * decodes the reply into the same OrderListResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.OrderRequest;
import com.renvelia.order.system.network.response.OrderListResponse;

/**
 * 获取订单列表
 * <p>
 */

public class QueryOrderTask extends BaseOrderTask{


    /**
     * The two tasks differ only in the request type their constructors accept.
     */
    public QueryOrderTask(final OrderRequest request,final IResponseListener responseListener){
        super(request, responseListener);
    }

    @Override
    protected OrderListResponse parseResponse(String json)
    {
        return JSON.parseObject(json, OrderListResponse.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/query";
    }
}
