package com.renvelia.tcstation.system.network.request;

/**
 * 功能：查询附近快递员
 */
public class CourierQueryNearbyReq extends TCStationBaseReq {
}
