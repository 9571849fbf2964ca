/*
 * Holds one planned driving route as plain mutable state: hub code, route way and tag, start and
 * end city and address, a remark, and distance and duration as BigDecimal. Every field starts null
 * and changes only through its setter. Nothing here validates input or derives one field from
 * another, so callers must null-check distance and duration before doing arithmetic on them.
 */
package com.renvelia.tcys.view.route.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 规划的行车路线
 */
public class GiRoutePlan implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable after compatible field additions; changing
     * it makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String hubCode;
    private String routeWay;
    private String routeTag;
    private String cityStart;
    private String cityEnd;
    private String addressStart;
    private String addressEnd;
    private String remark;
    /**
     * BigDecimal keeps the exact decimal value; compare with compareTo rather than equals, since
     * equals also compares scale (2.0 and 2.00 are not equal).
     */
    private BigDecimal distance;
    private BigDecimal duration;

    public String getHubCode() {
        return hubCode;
    }

    public void setHubCode(String hubCode) {
        this.hubCode = hubCode;
    }

    public String getRouteWay() {
        return routeWay;
    }

    public void setRouteWay(String routeWay) {
        this.routeWay = routeWay;
    }

    public String getRouteTag() {
        return routeTag;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    public String getCityStart() {
        return cityStart;
    }

    public void setCityStart(String cityStart) {
        this.cityStart = cityStart;
    }

    public String getCityEnd() {
        return cityEnd;
    }

    public void setCityEnd(String cityEnd) {
        this.cityEnd = cityEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public BigDecimal getDuration() {
        return duration;
    }

    public void setDuration(BigDecimal duration) {
        this.duration = duration;
    }
}
