/*
 * Paged request describing which service providers to look for. It holds a city and product type,
 * a position as longitude and latitude with a distance, a role, an item id, a start route and a
 * collect-and-deliver flag. Each field is a plain value read and written through its own getter
 * and setter, with no checks or derived values.
 */
package com.renvelia.order.system.network.request;

public class ServiceProviderRequest extends BasePageRequest {

    /**
     * City code and product type are strings and stay null when unset.
     */
    private  String cityCode;
    private  String productType;

    public int getStartRoute() {
        return startRoute;
    }

    public void setStartRoute(int startRoute) {
        this.startRoute = startRoute;
    }

    /**
     * This is a primitive int, so an unset start route is sent as 0. Role, by contrast, is a boxed
     * Integer and stays null until set.
     */
    private  int startRoute;

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    private  Integer role;
    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    private  int itemId;

    /**
     * Coordinates and distance default to 0.0, so a request built without them still carries a
     * position of 0,0.
     */
    private  double longitude;
    private  double latitude;
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    private  double distance;

    private boolean collectDelivery; //是否是揽派一体

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

}
