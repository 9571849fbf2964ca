package com.renvelia.tcys.system.network.request;

/**
 * 功能：接单意向列表
 */
public class TakeOrderListReq extends CityTransportBaseReq {
}
