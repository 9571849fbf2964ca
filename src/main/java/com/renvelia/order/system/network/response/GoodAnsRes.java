package com.renvelia.order.system.network.response;


/**
 * 货物保险查询结果
 */
public class GoodAnsRes extends BaseOrderResponse {
}
