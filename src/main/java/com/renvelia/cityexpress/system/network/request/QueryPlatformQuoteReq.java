package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询平台报价
 */
public class QueryPlatformQuoteReq extends CityExpressBaseReq {
}
