// Stand-in for the Baidu location SDK's BDLocation: one position fix.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;

    private double latitude;
    private double longitude;
    private float radius;
    private String province;
    private String city;
    private String networkLocationType;
    private String buildingName;
    private String floor;
    private String district;
    private String addrStr;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        radius = other.radius;
        province = other.province;
        city = other.city;
        networkLocationType = other.networkLocationType;
        buildingName = other.buildingName;
        floor = other.floor;
        district = other.district;
        addrStr = other.addrStr;
        locType = other.locType;
    }

    public int getLocType() {
        return locType;
    }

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

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public void setNetworkLocationType(String networkLocationType) {
        this.networkLocationType = networkLocationType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * A fix from "latitude,longitude[,province[,city[,district[,address]]]]"; when the text is not of
     * that form, a failed fix (TypeCriteriaException) with no coordinates. The search stand-in reads the setting with it too.
     */
    public static BDLocation parse(String text) {
        BDLocation location = new BDLocation();
        location.locType = TypeCriteriaException;
        location.latitude = Double.MIN_VALUE;
        location.longitude = Double.MIN_VALUE;
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length < 2) {
            return location;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            location.latitude = latitude;
            location.longitude = longitude;
        } catch (NumberFormatException e) {
            return location;
        }
        location.locType = TypeGpsLocation;
        location.province = parts.length > 2 ? parts[2].trim() : null;
        location.city = parts.length > 3 ? parts[3].trim() : null;
        location.district = parts.length > 4 ? parts[4].trim() : null;
        location.addrStr = parts.length > 5 ? parts[5].trim() : null;
        return location;
    }
}
