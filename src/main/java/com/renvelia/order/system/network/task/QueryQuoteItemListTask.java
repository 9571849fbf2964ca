/*
 * Posts a QueryQuoteItemListRequest to the quote queryQuoteItemList path and decodes the JSON
 * reply into QueryQuoteItemListResponse. Both BaseOrderTask type parameters are bound, so the
 * parse result matches the declared response type.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryQuoteItemListRequest;
import com.renvelia.order.system.network.response.QueryQuoteItemListResponse;

/**
 * 查询报价项列表
 *
 */
public class QueryQuoteItemListTask extends BaseOrderTask<QueryQuoteItemListRequest,QueryQuoteItemListResponse>
{

    public QueryQuoteItemListTask(QueryQuoteItemListRequest request, IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected QueryQuoteItemListResponse parseResponse(String json) throws Exception
    {
        // If the reply is not valid JSON, fastjson throws, and the exception is passed on through
        // the throws clause.
        return JSON.parseObject(json,QueryQuoteItemListResponse.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/quote/queryQuoteItemList";
    }
}
