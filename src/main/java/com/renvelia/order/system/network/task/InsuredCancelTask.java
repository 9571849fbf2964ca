/*
 * Sends an InsuredModReq to the cancelInsuredContinueOrder path and turns the JSON reply into
 * InsuredModRes. InsuredModTask uses the same request and response types with a different path.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.InsuredModReq;
import com.renvelia.order.system.network.response.InsuredModRes;

public class InsuredCancelTask extends BaseOrderTask {

    public InsuredCancelTask(final InsuredModReq request, final IResponseListener listener)
    {
        super(request, listener);
    }

    @Override
    protected InsuredModRes parseResponse(String json)
    {

        return JSON.parseObject(json, InsuredModRes.class);
    }

    @Override
    protected String getURLPath()
    {
        // This path is the only thing that separates this task from InsuredModTask.
        return "/customer/order/cancelInsuredContinueOrder";
    }

}
