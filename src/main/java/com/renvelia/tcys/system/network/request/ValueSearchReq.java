package com.renvelia.tcys.system.network.request;

/**
 * 功能：报价查询
 */
public class ValueSearchReq extends CityTransportBaseReq {
}
