/*
 * Fetches platform express prices from /customer/getQuote/queryPlatFormExpressPrice. The reply is
 * parsed into GetQuoteResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GetQuoteRequest;
import com.renvelia.order.system.network.response.GetQuoteResponse;

public class GetQuoteTask extends BaseOrderTask {

    public GetQuoteTask(GetQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetQuoteResponse parseResponse(String response) throws Exception {
        // Malformed JSON throws here, and callers reading the result through the base type
        // downcast to GetQuoteResponse.
        return JSON.parseObject(response, GetQuoteResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/getQuote/queryPlatFormExpressPrice";
    }

}
