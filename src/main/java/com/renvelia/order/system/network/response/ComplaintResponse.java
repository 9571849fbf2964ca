package com.renvelia.order.system.network.response;

/**
 * 投诉接口
 */

public class ComplaintResponse extends BaseOrderResponse {
}
