/*
 * Request body for the map order query. It carries a business control value, order type, role id,
 * a fence flag, a search radius and a centre point, on top of CityExpressBaseReq. Every field is
 * plain storage with no checks.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：地图订单查询
 */
public class QueryMapOrderListReq extends CityExpressBaseReq {

    /**
     * Integer rather than int, so this can stay null when the caller never sets it; the int, long
     * and boolean fields default to 0 or false instead.
     */
    private Integer busiCtrl;
    private int orderType;
    private int roleId;
    private boolean isOnlyMyFence;
    /**
     * The unit is not fixed by this class; it is stored exactly as given.
     */
    private long radius;
    /**
     * Latitude and longitude are BigDecimal so the decimal digits given by the caller are kept
     * without double rounding.
     */
    private BigDecimal latitude;
    private BigDecimal longitude;

    public Integer getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(Integer busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * The accessor pair is named isIsOnlyMyFence/setIsOnlyMyFence around the field isOnlyMyFence;
     * keep the names together, because code that finds properties by accessor name depends on
     * them.
     */
    public boolean isIsOnlyMyFence() {
        return isOnlyMyFence;
    }

    public void setIsOnlyMyFence(boolean isOnlyMyFence) {
        this.isOnlyMyFence = isOnlyMyFence;
    }

    public long getRadius() {
        return radius;
    }

    public void setRadius(long radius) {
        this.radius = radius;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }
}
