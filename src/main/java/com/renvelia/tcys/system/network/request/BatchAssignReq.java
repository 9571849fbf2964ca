package com.renvelia.tcys.system.network.request;

/**
 * 功能：批量分配给网点
 */
public class BatchAssignReq extends CityTransportBaseReq {
}
