/*
 * Sends an InsuredQueryReq to the queryPolicy order path and decodes the reply into
 * InsuredQueryRes. Only the path and the parse target are set here; the rest is inherited from
 * BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.InsuredQueryReq;
import com.renvelia.order.system.network.response.InsuredQueryRes;

public class InsuredQueryTask extends BaseOrderTask {

    public InsuredQueryTask(final InsuredQueryReq request, final IResponseListener listener)
    {
        super(request, listener);
    }

    @Override
    protected InsuredQueryRes parseResponse(String json)
    {

        return JSON.parseObject(json, InsuredQueryRes.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/queryPolicy";
    }
}
