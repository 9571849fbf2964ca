/*
 * Ties a GoodSearchRequest to the checkInsured order path and decodes the reply into GoodAnsRes
 * with fastjson. All other request handling is inherited from BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.GoodSearchRequest;
import com.renvelia.order.system.network.response.GoodAnsRes;

public class GoodInsuranceTask extends BaseOrderTask
{

    public GoodInsuranceTask(final GoodSearchRequest request, IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected GoodAnsRes parseResponse(String json)
    {
        // If the body is not valid JSON, fastjson throws, and nothing here catches the exception,
        // so it leaves this method.
        return JSON.parseObject(json, GoodAnsRes.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/checkInsured";
    }
}
