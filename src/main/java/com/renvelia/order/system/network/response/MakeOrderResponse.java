/*
 * Order response whose data is a MakeOrderBean, null until the setter runs.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.MakeOrderBean;

/**
 * 生成订单接口
 */

public class MakeOrderResponse extends BaseOrderResponse {


    private MakeOrderBean data;

    public MakeOrderBean getData() {
        return data;
    }

    public void setData(MakeOrderBean data) {
        this.data = data;
     }
}
