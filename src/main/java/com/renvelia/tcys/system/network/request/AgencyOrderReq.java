package com.renvelia.tcys.system.network.request;

/**
 * 功能：代下单
 */
public class AgencyOrderReq extends CityTransportBaseReq {
}
