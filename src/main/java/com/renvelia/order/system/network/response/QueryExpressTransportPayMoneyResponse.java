/*
 * Order response carrying a single ValidBillDtl as package-private data, returned as the same
 * reference it was given.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.global.common.bean.ValidBillDtl;

/**
 * 货物运费计算接口
 */

public class QueryExpressTransportPayMoneyResponse  extends BaseOrderResponse {

    ValidBillDtl data;

    public ValidBillDtl getData() {
        return data;
    }

    public void setData(ValidBillDtl data) {
        this.data = data;
    }
}
