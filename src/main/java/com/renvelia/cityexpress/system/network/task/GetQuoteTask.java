/*
 * Fetches the platform express price for a GetQuoteRequest and parses GetQuoteResponse; a request
 * of the same type also works with GetQuoteAddressTask, which calls the transport-information
 * path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetQuoteRequest;
import com.renvelia.cityexpress.system.network.response.GetQuoteResponse;
import com.renvelia.global.network.BaseStationTask;

/**
 * 获取价格(平台价格)
 */
public class GetQuoteTask extends BaseStationTask<GetQuoteRequest, GetQuoteResponse> {


    public GetQuoteTask(GetQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetQuoteResponse parseResponse(String response) throws Exception {
        return JSON.parseObject(response, GetQuoteResponse.class);
    }

    @Override
    protected String getURLPath() {
        // Shares the customer getQuote prefix with queryExpressTransport and differs from it only
        // in the final segment.
        return "/customer/getQuote/queryPlatFormExpressPrice";
    }

}
