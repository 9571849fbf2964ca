/*
 * Queries business relations through /customer/station/queryBusinessRelation on the station
 * server. The request and result types are bound to GetBusinessRelationRequest and
 * GetBusinessRelationResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GetBusinessRelationRequest;
import com.renvelia.order.system.network.response.GetBusinessRelationResponse;

public class GetBusinessRelationTask extends BaseOrderTask<GetBusinessRelationRequest,GetBusinessRelationResponse> {

    public GetBusinessRelationTask(GetBusinessRelationRequest request,
            IResponseListener listener) {
        super(request, listener);
    }
    @Override
    protected GetBusinessRelationResponse parseResponse(String response)
            throws Exception {
        // Malformed JSON throws from here, and a valid reply comes back typed as
        // GetBusinessRelationResponse with no cast.
        return JSON.parseObject(response, GetBusinessRelationResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/station/queryBusinessRelation";
    }

}
