package com.renvelia.order.system.network.request;


/**
 * QueryGroupRequest
 */
public class QueryGroupRequest extends BaseOrderRequest {
}
