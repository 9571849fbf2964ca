package com.renvelia.tcys.system.network.request;

/**
 * 功能：保存报价
 */
public class QuoteInfoReq extends CityTransportBaseReq {
}
