/*
 * Sends a CashPaymentReq to the delivery cash payment path on the station base URL, with
 * BaseStationTask's token header. It parses the JSON reply into CashPaymentRes.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class CashPaymentTask extends BaseStationTask<CashPaymentReq, CashPaymentRes> {
    public CashPaymentTask(CashPaymentReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected CashPaymentRes parseResponse(String jsonString) throws Exception {
        return JSON.parseObject(jsonString, CashPaymentRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/deliveryCashPayment";
    }
}
