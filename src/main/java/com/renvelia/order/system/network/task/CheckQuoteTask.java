/*
 * Queries quotes for a customer through /customer/quote/query on the station server. The reply is
 * parsed into CheckQuoteResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.CheckQuoteRequest;
import com.renvelia.order.system.network.response.CheckQuoteResponse;

public class CheckQuoteTask extends BaseOrderTask {

    public CheckQuoteTask(CheckQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected CheckQuoteResponse parseResponse(String response) {
        // Declares no checked exception, but malformed JSON still throws fastjson's runtime
        // JSONException.
        return JSON.parseObject(response, CheckQuoteResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/quote/query";
    }

}
