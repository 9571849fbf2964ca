package com.renvelia.tcstation.system.network.request;

/**
 * 功能：保存报价
 */
public class QuoteInfoReq extends TCStationBaseReq {
}
