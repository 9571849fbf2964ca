package com.renvelia.tcys.system.network.request;

/**
 * 功能：查询保单
 */
public class QueryPolicyReq extends CityTransportBaseReq {
}
