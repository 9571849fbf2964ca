/*
 * Order response whose payload is a single Value object, held in data and null until set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.Value;

/**
 * 临排订单计算接口
 */

public class CalcForTempPriceResponse extends BaseOrderResponse {

    private Value data;

    public Value getData() {
        return data;
    }

    public void setData(Value data) {
        this.data = data;
    }
}
