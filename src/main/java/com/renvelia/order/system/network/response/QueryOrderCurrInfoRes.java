/*
 * Order response holding one current order info bean in data, null until set.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.QueryOrderCurrInfoBean;

public class QueryOrderCurrInfoRes extends BaseOrderResponse {

    private QueryOrderCurrInfoBean data;

    public QueryOrderCurrInfoBean getData() {
        return data;
    }

    public void setData(QueryOrderCurrInfoBean data) {
        this.data = data;
    }
}
