/*
 * Paged request for listing flow couriers; it adds no fields beyond the page request base.
 */
package com.renvelia.order.system.network.request;

/**
 * 查询所有流水快递员接口请求
 */

public class QueryFlowCourierRequest extends BasePageRequest {

    public QueryFlowCourierRequest() {
        super();
    }
}
