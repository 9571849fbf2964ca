/*
 * Sends a QueryExpressTransportPayMoneyRequest to the getQuote queryExpressTransportPayMoney path
 * and decodes the reply into QueryExpressTransportPayMoneyResponse. The path and the parse target
 * are all this task adds to BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryExpressTransportPayMoneyRequest;
import com.renvelia.order.system.network.response.QueryExpressTransportPayMoneyResponse;

/**
 * 查询快递运输支付金额
 *
 */

public class QueryExpressTransportPayMoneyTask extends BaseOrderTask
{
    public QueryExpressTransportPayMoneyTask(QueryExpressTransportPayMoneyRequest request, IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected QueryExpressTransportPayMoneyResponse parseResponse(String json) throws Exception
    {
        // Fastjson parse errors are not caught here; they reach the caller through the throws
        // clause.
        return JSON.parseObject(json, QueryExpressTransportPayMoneyResponse.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/getQuote/queryExpressTransportPayMoney";
    }
}
