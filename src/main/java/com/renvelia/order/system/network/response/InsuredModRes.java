/*
 * Order response with a string payload in a field named Data. It overrides the base reqId getter
 * and setter so that both use this class's own field.
 */
package com.renvelia.order.system.network.response;

public class InsuredModRes extends BaseOrderResponse {
    private  String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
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
