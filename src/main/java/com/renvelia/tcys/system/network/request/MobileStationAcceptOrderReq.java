package com.renvelia.tcys.system.network.request;

/**
 * 功能：接单
 */
public class MobileStationAcceptOrderReq extends CityTransportBaseReq {
}
