/*
 * Posts a BaseOrderRequest to the courier queryFollow path and decodes the reply into
 * QueryFlowCourierResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.QueryFlowCourierResponse;

/**
 * 获取关注的快递员接口请求任务
 * <p/>
 */

public class QueryFlowCourierTask extends BaseOrderTask {

    public QueryFlowCourierTask(BaseOrderRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    /**
     * The declared return is BaseResponse, so code holding the result must cast it to
     * QueryFlowCourierResponse to use more than the base members.
     */
    @Override
    protected BaseResponse parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryFlowCourierResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/courier/queryFollow";
    }
}
