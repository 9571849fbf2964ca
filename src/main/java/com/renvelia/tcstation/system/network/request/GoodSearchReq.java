package com.renvelia.tcstation.system.network.request;

/**
 * 功能：物品是否可保
 */
public class GoodSearchReq extends TCStationBaseReq {
}
