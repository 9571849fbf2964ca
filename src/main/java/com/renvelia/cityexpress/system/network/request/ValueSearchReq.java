package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：报价查询
 */
public class ValueSearchReq extends CityExpressBaseReq {
}
