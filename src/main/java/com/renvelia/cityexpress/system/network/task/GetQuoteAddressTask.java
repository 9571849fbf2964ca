/*
 * Queries express transport information through the customer getQuote path, sending the same
 * GetQuoteRequest type as GetQuoteTask but parsing the reply as GetQuoteAddressResponse.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetQuoteRequest;
import com.renvelia.cityexpress.system.network.response.GetQuoteAddressResponse;
import com.renvelia.global.network.BaseStationTask;

/**
 * 查询快递运输信息
 */

public class GetQuoteAddressTask extends BaseStationTask<GetQuoteRequest, GetQuoteAddressResponse> {


    public GetQuoteAddressTask(GetQuoteRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetQuoteAddressResponse parseResponse(String response) throws Exception {
        // The throws clause changes nothing at runtime, because fastjson's JSONException for
        // malformed input is unchecked.
        return JSON.parseObject(response, GetQuoteAddressResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/getQuote/queryExpressTransport";
    }
}
