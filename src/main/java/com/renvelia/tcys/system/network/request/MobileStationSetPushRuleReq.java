package com.renvelia.tcys.system.network.request;

/**
 * 功能：设置推送规则
 */
public class MobileStationSetPushRuleReq extends CityTransportBaseReq {
}
