/*
 * Sends a new customer address to the station server at /customer/address/add and turns the JSON
 * reply into an AddAddressResponse. Base URL, Authorization header and auth-failure refresh all
 * come from BaseOrderTask.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.AddAddressResponse;

public class AddAddressTask extends BaseOrderTask {

    public AddAddressTask(BaseOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResponse parseResponse(String response) throws Exception {
        // Fastjson maps reply fields onto AddAddressResponse by name, and malformed JSON throws
        // JSONException out of this method.
        return JSON.parseObject(response, AddAddressResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/address/add";
    }
}
