package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询商户列表
 */
public class QueryMerchantListReq extends CityExpressBaseReq {
}
