package com.renvelia.tcys.system.network.request;

/**
 * 功能：按位置查询人员
 */
public class QueryUsersByLocationReq extends CityTransportBaseReq {
}
