/*
 * Sends a GetQuoteRequest to the customer getQuote queryExpressTransport path and parses the reply
 * into GetQuoteAddressResponse from the cityexpress package. It is the only task here whose path
 * starts with customer.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.GetQuoteRequest;
import com.renvelia.cityexpress.system.network.response.GetQuoteAddressResponse;

/**
 * 描述： 获取寄件地址/目的地址
 */
public class GetQuoteAddressTask extends BaseStationTask<GetQuoteRequest, GetQuoteAddressResponse> {
    public GetQuoteAddressTask(GetQuoteRequest request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected GetQuoteAddressResponse parseResponse(String response) throws Exception {
        // Because of throws Exception, malformed JSON escapes as fastjson's JSONException. JSON
        // keys without a matching property are ignored.
        return JSON.parseObject(response, GetQuoteAddressResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/getQuote/queryExpressTransport";
    }
}
