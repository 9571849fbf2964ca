package com.renvelia.tcys.system.network.request;

/**
 * 功能：代下单列表查询
 */
public class AgencyOrderListReq extends CityTransportBasePageReq {
}
