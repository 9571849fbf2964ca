/*
 * Files a customer complaint through /customer/complaint/add on the station server. The reply is
 * parsed into OrderListResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.ComplaintRequest;
import com.renvelia.order.system.network.response.OrderListResponse;

public class ComplaintTask extends BaseOrderTask {

    public ComplaintTask(ComplaintRequest request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected OrderListResponse parseResponse(String response) {
        // The complaint reply is mapped into OrderListResponse, and its fields are filled by name
        // from the JSON.
        return JSON.parseObject(response, OrderListResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/complaint/add";
    }

}
