package com.renvelia.tcys.system.network.request;

/**
 * 功能：查询订单解冻状态
 */
public class GetOrderThawStatusReq extends CityTransportBaseReq {
}
