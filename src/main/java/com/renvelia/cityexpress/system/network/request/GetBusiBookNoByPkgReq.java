package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：通过包裹号查订单号
 */
public class GetBusiBookNoByPkgReq extends CityExpressBaseReq {
}
