package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询结算状态
 */
public class GetCalcStatusReq extends CityExpressBaseReq {
}
