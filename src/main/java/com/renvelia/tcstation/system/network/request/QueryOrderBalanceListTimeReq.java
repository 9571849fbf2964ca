package com.renvelia.tcstation.system.network.request;

/**
 * 功能：按时间查询订单结算列表
 */
public class QueryOrderBalanceListTimeReq extends TCStationBaseReq {
}
