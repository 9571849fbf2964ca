package com.renvelia.tcstation.system.network.request;

/**
 * 查询昨日微站收入
 */
public class MiStationYesterdayIncomeReq extends TCStationBaseReq {

}
