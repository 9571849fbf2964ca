package com.renvelia.order.system.network.response;


/**
 * 轨迹查询结果
 */
public class QueryTrackPathResponse extends BaseOrderResponse {
}
