/*
 * Order response holding one insured query bean in Data, plus its own reqId field behind
 * overridden accessors. The request id stays 0 until it is set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.InsuredQueryBean;

public class InsuredQueryRes extends BaseOrderResponse {

    private  InsuredQueryBean Data;

    public InsuredQueryBean getData() {
        return Data;
    }

    public void setData(InsuredQueryBean data) {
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
