/*
 * Updates an existing customer address through /customer/address/update. The reply is parsed as
 * the shared BaseOrderResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;

public class EditAddressTask extends BaseOrderTask {

    public EditAddressTask(BaseOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        // The declared return type is BaseResponse while the object built is a BaseOrderResponse,
        // and malformed JSON throws.
        return JSON.parseObject(response, BaseOrderResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/address/update";
    }

}
