package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：获取网点切换列表请求接口实体
 */
public class QueryAllStationReq {
}
