/*
 * Confirms receipt of an order by posting to /customer/order/update on the station server. The
 * reply is parsed into ConfirmReceiptResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.ConfirmReceiptRequest;
import com.renvelia.order.system.network.response.ConfirmReceiptResponse;

public class ConfirmReceiptTask extends BaseOrderTask {

    public ConfirmReceiptTask(ConfirmReceiptRequest request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected ConfirmReceiptResponse parseResponse(String response) {
        // Declares no checked exception, although a malformed reply still throws fastjson's
        // runtime JSONException.
        return JSON.parseObject(response, ConfirmReceiptResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/update";
    }

}
