package com.renvelia.tcys.system.network.request;

/**
 * 功能：紧急指派
 */
public class BatchEmergencyAssignRequest extends CityTransportBaseReq {
}
