/*
 * Order response whose payload is a single insured bean, held in data and null until set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.InsuredBean;

/**
 * 投保接口
 */

public class GoInsuredResponse extends BaseOrderResponse {

    private InsuredBean data;

    public InsuredBean getData() {
        return data;
    }

    public void setData(InsuredBean data) {
        this.data = data;
    }
}
