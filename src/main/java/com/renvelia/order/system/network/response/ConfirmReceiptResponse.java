package com.renvelia.order.system.network.response;

/**
 * 接货确认响应接口
 */

public class ConfirmReceiptResponse extends BaseOrderResponse {
}
