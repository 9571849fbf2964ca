package com.renvelia.tcstation.system.network.request;

/**
 * 功能：接单意向列表
 */
public class TakeOrderListReq extends TCStationBaseReq {
}
