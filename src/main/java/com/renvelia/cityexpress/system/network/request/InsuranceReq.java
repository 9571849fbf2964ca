package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：投保
 */
public class InsuranceReq extends CityExpressBaseReq {
}
