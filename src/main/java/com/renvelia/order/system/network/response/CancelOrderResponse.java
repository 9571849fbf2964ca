package com.renvelia.order.system.network.response;


/**
 * 取消运输订单结果
 */
public class CancelOrderResponse extends BaseOrderResponse {
}
