package com.renvelia.order.system.network.response;

/**
 * 取件确认接口
 */

public class ConfirmRetrieveResponse extends BaseOrderResponse {
}
