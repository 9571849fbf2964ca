/*
 * Holds the data for one map point: boxed coordinates, an image URL, a role id, a name, an address
 * and a contact name and phone. It has no logic, and values come back from the getters exactly as
 * they were set.
 */
package com.renvelia.order.system.bean;

/**
 * 订单轨迹图上的一个点（发件人、收件人、司机、站点、快递员）
 */
public class AddressPointInfo {

    /**
     * Boxed Double, so a missing coordinate stays null rather than 0.0; unboxing null into a
     * double throws NullPointerException, so check before doing arithmetic.
     */
    private Double latitude;

    private Double longitude;

    private String imgUrl;

    /**
     * Primitive int, so a role that was never set reads as 0.
     */
    private int roleId;

    private String name;

    private String address;

    private String linkName;

    private String linkTel;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }
}
