package com.renvelia.order.system.network.request;


/**
 * QueryGroupChatLogRequest
 */
public class QueryGroupChatLogRequest extends BaseOrderRequest {
}
