package com.renvelia.tcstation.system.network.request;

/**
 * 功能：更新订单保单
 */
public class UpdateOrderPolicyReq extends TCStationBaseReq {
}
