/*
 * Response for an order's payment status; the result is a single bean held in data, and it is null
 * until setData is called.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetOrderPayStatusBean;

/**
 * 获取订单支付状态的返回值
 *
 */
public class GetOrderPayStatusRes extends BaseResBean {

    private GetOrderPayStatusBean data;

    public GetOrderPayStatusBean getData() {
        return data;
    }

    public void setData(GetOrderPayStatusBean data) {
        this.data = data;
    }
}
