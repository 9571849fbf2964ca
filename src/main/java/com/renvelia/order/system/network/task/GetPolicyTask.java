/*
 * Queries an order policy through /customer/order/queryPolicy. Its request and result types are
 * bound to GetPolicyRequest and GetPolicyResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GetPolicyRequest;
import com.renvelia.order.system.network.response.GetPolicyResponse;

public class GetPolicyTask extends BaseOrderTask<GetPolicyRequest, GetPolicyResponse> {

    public GetPolicyTask(GetPolicyRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetPolicyResponse parseResponse(String response) throws Exception {
        // The reply is mapped by field name, so no cast is needed, and malformed JSON throws to
        // the caller.
        return JSON.parseObject(response, GetPolicyResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/queryPolicy";
    }

}
