/*
 * Binds an InsuredPayReq to the goInsuredPay order path and decodes the JSON reply into
 * InsuredPayRes. Everything beyond the path and the parsing is inherited from BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.InsuredPayReq;
import com.renvelia.order.system.network.response.InsuredPayRes;

public class InsuredPayTask extends BaseOrderTask {

    public InsuredPayTask(final InsuredPayReq request, final IResponseListener listener)
    {
        super(request, listener);
    }

    @Override
    protected InsuredPayRes parseResponse(String json)
    {

        // Any fastjson parse failure leaves this method unchanged, because nothing here catches
        // it.
        return JSON.parseObject(json, InsuredPayRes.class);
    }

    @Override
    protected String getURLPath()
    {
        return "/customer/order/goInsuredPay";
    }
}
