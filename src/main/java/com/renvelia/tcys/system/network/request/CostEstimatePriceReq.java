package com.renvelia.tcys.system.network.request;

/**
 * 功能：运费预估
 */
public class CostEstimatePriceReq extends CityTransportBaseReq {
}
