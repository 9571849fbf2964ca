package com.renvelia.tcstation.system.network.request;

/**
 * 功能：运费预估
 */
public class CostEstimatePriceReq extends TCStationBaseReq {
}
