package com.renvelia.tcstation.system.network.request;

/**
 * 功能：投保
 */
public class InsuranceReq extends TCStationBaseReq {
}
