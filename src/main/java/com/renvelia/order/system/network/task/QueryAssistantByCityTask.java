/*
 * Sends a QueryAssistantByCityRequest to a service under RuntimeConfig.SCHEDULE_URL instead of the
 * inherited base URL, and decodes the reply into QueryAssistantByCityResponse. Unlike the raw task
 * classes here, it binds both BaseOrderTask type parameters.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.order.system.network.request.QueryAssistantByCityRequest;
import com.renvelia.order.system.network.response.QueryAssistantByCityResponse;

/**
 * 根据城市行政编码获取城市经理
 *
 */
public class QueryAssistantByCityTask extends BaseOrderTask<QueryAssistantByCityRequest,QueryAssistantByCityResponse>
{

    public QueryAssistantByCityTask(QueryAssistantByCityRequest request,IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected QueryAssistantByCityResponse parseResponse(String json) throws Exception
    {
        return JSON.parseObject(json,QueryAssistantByCityResponse.class);
    }

    @Override
    protected String getBaseURL()
    {
        // This override sends this task to the schedule server, while the other BaseOrderTask
        // subclasses shown keep the inherited base URL.
        return RuntimeConfig.SCHEDULE_URL;
    }

    @Override
    protected String getURLPath()
    {
        return "BusinessAssistantService/queryAssistantByCity.do";
    }
}
