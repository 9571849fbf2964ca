package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询附近网点
 */
public class GetNearStationReq extends CityExpressBaseReq {
}
