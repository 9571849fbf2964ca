/*
 * Sends a ServiceProviderRequest to the station query path and decodes the reply into
 * ServiceProviderResponse. QueryFollowStationTask uses the station queryFollow path instead.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.ServiceProviderRequest;
import com.renvelia.order.system.network.response.ServiceProviderResponse;

/**
 * 获取服务网点列表接口请求任务
 * <p/>
 */

public class QueryServiceProviderTask extends BaseOrderTask {

    public QueryServiceProviderTask(ServiceProviderRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected ServiceProviderResponse parseResponse(String json) {
        return JSON.parseObject(json, ServiceProviderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/station/query";
    }
}
