package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：删除接单意向
 */
public class TakeOrderDelReq extends CityExpressBaseReq {
}
