/*
 * Queries waybill tracking history: the TransportHistoryRequest and listener go unchanged to
 * BaseOrderTask, getURLPath names the customer track-query endpoint, and parseResponse builds a
 * TransportHistoryResponse from the raw reply text with fastjson.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.TransportHistoryRequest;
import com.renvelia.order.system.network.response.TransportHistoryResponse;

/**
 * Describe：运单查询
 */

public class TransportHistoryTask extends BaseOrderTask {

    public TransportHistoryTask(TransportHistoryRequest param, IResponseListener responseListener) {
        super(param, responseListener);
    }

    @Override
    protected TransportHistoryResponse parseResponse(String rawResponse) {
        return JSON.parseObject(rawResponse, TransportHistoryResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/track/query";
    }
}
