package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：运费预估
 */
public class CostEstimatePriceReq extends CityExpressBaseReq {
}
