package com.renvelia.tcys.system.network.request;

/**
 * 功能：查询商户列表
 */
public class QueryMerchantListReq extends CityTransportBaseReq {
}
