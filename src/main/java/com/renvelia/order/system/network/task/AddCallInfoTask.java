/*
 * Reports hang-up call statistics from an AddCallInfoReq to /mobileStation/call/addCallInfo. The
 * reply is read only as the common BaseOrderResponse, because no call-specific response type is
 * parsed.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.AddCallInfoReq;
import com.renvelia.order.system.network.response.BaseOrderResponse;

/**
 * 挂电话统计
 */
public class AddCallInfoTask extends BaseOrderTask<AddCallInfoReq, BaseOrderResponse> {

    public AddCallInfoTask(AddCallInfoReq request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected BaseOrderResponse parseResponse(String response) throws Exception {
        // Only the shared BaseOrderResponse fields are filled, and any extra fields in the reply
        // are ignored by this mapping.
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/call/addCallInfo";
    }

}
