/*
 * Confirms a quoted price through /transport/order/quotePrice. Its generic types bind the request
 * to ConfirmQuoteRequest and the result to ConfirmQuoteResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.ConfirmQuoteRequest;
import com.renvelia.order.system.network.response.ConfirmQuoteResponse;

public class ConfirmQuoteTask extends BaseOrderTask<ConfirmQuoteRequest, ConfirmQuoteResponse> {

    public ConfirmQuoteTask(ConfirmQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected ConfirmQuoteResponse parseResponse(String response) throws Exception {
        // Fastjson fills ConfirmQuoteResponse from the reply by field name, and malformed JSON
        // throws to the caller.
        return JSON.parseObject(response, ConfirmQuoteResponse.class);
        
    }

    @Override
    protected String getURLPath() {
        return "/transport/order/quotePrice";
    }

}
