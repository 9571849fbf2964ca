/*
 * Order response holding one insured payment bean in Data. It keeps the request id in its own
 * field, which the overridden reqId getter and setter read and write.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.InsuredPay;

public class InsuredPayRes extends BaseOrderResponse {
    private  InsuredPay Data;

    public InsuredPay getData() {
        return Data;
    }

    public void setData(InsuredPay data) {
        Data = data;
    }

    @Override
    public long getReqId() {
        return reqId;
    }

    @Override
    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    private long  reqId;
}
