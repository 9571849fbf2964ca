package com.renvelia.order.system.network.response;

/**
 * 更新订单接口
 */

public class UpdateOrderResponse extends BaseOrderResponse {
}
