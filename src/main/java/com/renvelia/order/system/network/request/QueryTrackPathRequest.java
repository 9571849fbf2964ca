package com.renvelia.order.system.network.request;


/**
 * QueryTrackPathRequest
 */
public class QueryTrackPathRequest extends BaseOrderRequest {
}
