package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询网点位置
 */
public class QueryStationLocationListReq extends CityExpressBaseReq {
}
