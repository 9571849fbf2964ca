/*
 * Posts a BaseOrderRequest to the station queryFollow path and decodes the reply into
 * QueryFollowStationResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.QueryFollowStationResponse;

/**
 * 获取关注的站点接口请求任务
 * <p/>
 */

public class QueryFollowStationTask extends BaseOrderTask {

    public QueryFollowStationTask(BaseOrderRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    /**
     * Returns the wider BaseResponse type. The object at runtime is a QueryFollowStationResponse,
     * which callers reach by casting.
     */
    @Override
    protected BaseResponse parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryFollowStationResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/station/queryFollow";
    }
}
