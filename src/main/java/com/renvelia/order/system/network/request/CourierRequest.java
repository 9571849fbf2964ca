/*
 * Request identifying a courier and a role by int ids, both of which default to 0 when their
 * setters are not called.
 */
package com.renvelia.order.system.network.request;

public class CourierRequest extends BaseOrderRequest {
    private int courierId;
    private int roleId;

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

}
