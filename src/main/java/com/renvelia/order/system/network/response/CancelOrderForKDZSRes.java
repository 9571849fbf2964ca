package com.renvelia.order.system.network.response;

/**
 * 取消订单
 */

public class CancelOrderForKDZSRes extends BaseOrderResponse {
}
