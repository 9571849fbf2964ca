package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：保存报价
 */
public class QuoteInfoReq extends CityExpressBaseReq {
}
