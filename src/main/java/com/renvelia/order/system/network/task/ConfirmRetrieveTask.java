/*
 * Continues a pickup by calling /share/assistance/retrieveStydOrder, a shared-assistance path
 * rather than a customer order path. Its request and reply types are bound to
 * ConfirmRetrieveRequest and ConfirmRetrieveResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.ConfirmRetrieveRequest;
import com.renvelia.order.system.network.response.ConfirmRetrieveResponse;

/**
 * 继续取件任务
 */
public class ConfirmRetrieveTask extends BaseOrderTask<ConfirmRetrieveRequest,ConfirmRetrieveResponse> {

    public ConfirmRetrieveTask(ConfirmRetrieveRequest request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected ConfirmRetrieveResponse parseResponse(String response) throws Exception {
        // The reply maps straight into ConfirmRetrieveResponse, and malformed JSON throws out of
        // this method.
        return JSON.parseObject(response, ConfirmRetrieveResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/share/assistance/retrieveStydOrder";
    }

}
