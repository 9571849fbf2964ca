package com.renvelia.order.system.network.response;


/**
 * 配送员查询结果
 */
public class QueryCourierResponse extends BaseOrderResponse {
}
