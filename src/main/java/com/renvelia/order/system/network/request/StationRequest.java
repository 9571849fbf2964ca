/*
 * Order request naming a station and a role by integer id; both are primitives, so either one left
 * unset is sent as 0.
 */
package com.renvelia.order.system.network.request;

public class StationRequest extends BaseOrderRequest {
    private  int  StationId;
    private  int  roleId;

    public int getStationId() {
        return StationId;
    }

    public void setStationId(int stationId) {
        StationId = stationId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
