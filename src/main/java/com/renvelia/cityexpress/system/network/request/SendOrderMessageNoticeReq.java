package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：发送订单短信通知
 */
public class SendOrderMessageNoticeReq extends CityExpressBaseReq {
}
