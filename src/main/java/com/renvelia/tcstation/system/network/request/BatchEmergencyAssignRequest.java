package com.renvelia.tcstation.system.network.request;

/**
 * 功能：紧急指派
 */
public class BatchEmergencyAssignRequest extends TCStationBaseReq {
}
