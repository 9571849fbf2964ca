package com.renvelia.order.system.network.request;


/**
 * GoodSearchRequest
 */
public class GoodSearchRequest extends BaseOrderRequest {
}
