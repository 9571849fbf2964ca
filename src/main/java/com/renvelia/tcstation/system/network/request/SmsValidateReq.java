package com.renvelia.tcstation.system.network.request;

/**
 * 功能：短信验证
 */
public class SmsValidateReq extends TCStationBaseReq {
}
