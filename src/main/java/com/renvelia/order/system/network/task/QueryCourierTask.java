/*
 * Posts a BaseOrderRequest to the courier query path and decodes the reply into
 * QueryCourierResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.QueryCourierResponse;

/**
 * 获取快递员（常用快递员）接口请求任务
 * <p/>
 */

public class QueryCourierTask extends BaseOrderTask {

    public QueryCourierTask(BaseOrderRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected QueryCourierResponse parseResponse(String json) throws Exception {
        // A parse failure is not handled here; it is thrown out through the declared throws
        // Exception.
        return JSON.parseObject(json, QueryCourierResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/courier/query";
    }
}
