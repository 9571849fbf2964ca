/*
 * Query for the grab-order pool or for assigned orders. It adds a location, province, city and
 * county names, a map-mode flag, an only-my-fence flag and a search radius to the paging fields of
 * TCStationBasePageReq.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 功能：抢单池/指派订单查询
 */
public class MobileStationTakeOrderReq extends TCStationBasePageReq {

    /**
     * Latitude and longitude are text here, while radius is a double that reads 0.0 when unset.
     */
    private String latitude;
    private String longitude;
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Both flags are primitive booleans and read false when never set.
     */
    private boolean mapModule;
    private boolean onlyMyFence;
    private double radius;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public boolean isMapModule() {
        return mapModule;
    }

    public void setMapModule(boolean mapModule) {
        this.mapModule = mapModule;
    }

    public boolean isOnlyMyFence() {
        return onlyMyFence;
    }

    public void setOnlyMyFence(boolean onlyMyFence) {
        this.onlyMyFence = onlyMyFence;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
