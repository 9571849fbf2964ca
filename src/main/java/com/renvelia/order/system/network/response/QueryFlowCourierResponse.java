/*
 * Paged response listing flow courier result beans. It pairs with the flow courier request, which
 * sends only the fields of its page request base.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.QueryFlowCourierResultBeen;

import java.util.List;

/**
 * 查询管辖内流水快递员响应接口
 */

public class QueryFlowCourierResponse extends BasePageResponse {

    private List<QueryFlowCourierResultBeen> data;

    public List<QueryFlowCourierResultBeen> getData() {
        return data;
    }

    public void setData(List<QueryFlowCourierResultBeen> data) {
        this.data = data;
    }
}
