package com.renvelia.order.system.network.response;

/**
 * 取消广播单响应接口
 */

public class CacelBroadcastOrderResponse extends BaseOrderResponse {
}
