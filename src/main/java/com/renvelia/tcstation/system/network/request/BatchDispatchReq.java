package com.renvelia.tcstation.system.network.request;

/**
 * 功能：批量派发到网点
 */
public class BatchDispatchReq extends TCStationBaseReq {
}
