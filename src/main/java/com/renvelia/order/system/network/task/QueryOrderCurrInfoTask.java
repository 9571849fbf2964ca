/*
 * Sends a QueryOrderCurrInfoReq to the /track/queryOrderCurrInfo path and decodes the reply into
 * QueryOrderCurrInfoRes. The class binds both BaseOrderTask type parameters, so the compiler
 * checks its request and response types.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryOrderCurrInfoReq;
import com.renvelia.order.system.network.response.QueryOrderCurrInfoRes;

public class QueryOrderCurrInfoTask extends BaseOrderTask<QueryOrderCurrInfoReq,QueryOrderCurrInfoRes>
{

    public QueryOrderCurrInfoTask(QueryOrderCurrInfoReq request, IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected QueryOrderCurrInfoRes parseResponse(String json) throws Exception
    {
        return JSON.parseObject(json,QueryOrderCurrInfoRes.class);
    }

    @Override
    protected String getURLPath()
    {
        // This path sits under /track, not under /customer like most of the order tasks here.
        return "/track/queryOrderCurrInfo";
    }
}
