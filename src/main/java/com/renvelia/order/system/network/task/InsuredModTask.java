/*
 * Posts an InsuredModReq to the paySuccess order path and maps the reply onto InsuredModRes,
 * sharing both types with InsuredCancelTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.InsuredModReq;
import com.renvelia.order.system.network.response.InsuredModRes;

public class InsuredModTask extends BaseOrderTask {
    public InsuredModTask(final InsuredModReq request, final IResponseListener listener)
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
        // The path is the only difference from InsuredCancelTask, so swapping the two sends the
        // same request to the other endpoint.
        return "/customer/order/paySuccess";
    }
}
