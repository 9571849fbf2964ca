package com.renvelia.order.system.network.response;


/**
 * 报价产品列表
 */
public class QueryQuoteItemListResponse extends BaseOrderResponse {
}
