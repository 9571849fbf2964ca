/*
 * Order response carrying one GetQuote object as its data payload.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.GetQuote;

/**
 * 发布价格接口
 */

public class GetQuoteResponse extends BaseOrderResponse {

    private GetQuote data;

    public GetQuote getData() {
        return data;
    }

    public void setData(GetQuote data) {
        this.data = data;
    }
}
