package com.renvelia.tcstation.system.network.request;

/**
 * 功能：删除接单意向
 */
public class DeleteWantTransportItemReq extends TCStationBaseReq {
}
