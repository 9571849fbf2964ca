package com.renvelia.order.system.network.request;


/**
 * ConfirmReceiptRequest
 */
public class ConfirmReceiptRequest extends BaseOrderRequest {
}
