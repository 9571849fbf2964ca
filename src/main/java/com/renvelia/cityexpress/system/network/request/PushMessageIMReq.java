package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：推送IM消息
 */
public class PushMessageIMReq extends CityExpressBaseReq {
}
