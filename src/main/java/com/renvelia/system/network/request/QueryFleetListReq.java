/*
 * Request with a single name filter that stays null unless set; account fields come from the
 * BaseStationReq constructor.
 */
package com.renvelia.system.network.request;

/**
 * 查询车队列表（可按车队名称搜索）
 */
public class QueryFleetListReq extends BaseStationReq {

    private String fleetName;

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }
}
