package com.renvelia.tcys.system.network.request;

/**
 * 功能：查询结算状态
 */
public class GetCalcStatusReq extends CityTransportBaseReq {
}
