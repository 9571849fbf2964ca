/*
 * Compares express prices through /customer/getQuote/compareExpressPrice and parses the reply into
 * GetCompareExpressPriceRes. It takes the same GetQuoteRequest type as the quote task.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GetQuoteRequest;
import com.renvelia.order.system.network.response.GetCompareExpressPriceRes;

public class GetCompareExpressPriceTask extends BaseOrderTask {
    public GetCompareExpressPriceTask(GetQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetCompareExpressPriceRes parseResponse(String response) throws Exception {
        // Fastjson fills GetCompareExpressPriceRes by field name, and malformed JSON throws
        // JSONException.
        return JSON.parseObject(response, GetCompareExpressPriceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/getQuote/compareExpressPrice";
    }


}
