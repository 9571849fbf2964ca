/*
 * Order response with one express price comparison bean as its payload, null until set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.CompareExpressPriceBean;

public class GetCompareExpressPriceRes extends BaseOrderResponse {


    private CompareExpressPriceBean data;

    public CompareExpressPriceBean getData() {
        return data;
    }

    public void setData(CompareExpressPriceBean data) {
        this.data = data;
    }
}
