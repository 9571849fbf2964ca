/*
 * Query for people near a point: coordinates as doubles, a radius, an app tag, a scope code and a
 * collect-delivery flag, sent on top of TCStationBaseReq.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 功能：按位置查询附近人员，scope 1为同城快递员、2为运输司机
 */
public class QueryUsersByLocationReq extends TCStationBaseReq {

    private double latitude;
    private double longitude;
    /**
     * A long, so the radius is a whole number, unlike the double radius in
     * MobileStationTakeOrderReq.
     */
    private long radius;
    private String appTag;
    /**
     * Reads 0 when unset, which matches neither scope value named above.
     */
    private int scope;
    private boolean collectDelivery;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getRadius() {
        return radius;
    }

    public void setRadius(long radius) {
        this.radius = radius;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }
}
