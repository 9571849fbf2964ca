/*
 * Request bean for changing an order's route: it carries the order id, an operation type, and the
 * destination party's account id, contact name, place name, telephone, distance, address parts and
 * coordinates. Values are only stored and returned; the class performs no validation and sets no
 * defaults beyond Java's own, so any rule linking the fields must be met by whoever fills the
 * request.
 */
package com.renvelia.tcstation.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：修改线路，operateType 1为下一线路（转W站）、2为历史线路
 */
public class UpdateRouthPathInfoReq extends TCStationBaseReq {

    /**
     * Primitive int, so an unset order id is sent as 0, unlike operateType and destAccountId,
     * which are Integer and stay null when never set.
     */
    private int orderId;
    private Integer operateType;
    private Integer destAccountId;
    private String destLinkMan;
    private String destLocusName;
    private String destTelephone;
    /**
     * Distance is kept as text, so no unit or numeric format is enforced here.
     */
    private String distance;
    /**
     * Province, city, district and address are separate strings; nothing here builds one from the
     * others or checks that they agree.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Destination coordinates use BigDecimal, which keeps the decimal digits exactly as set; both
     * stay null until their setters are called.
     */
    private BigDecimal destLatitude;
    private BigDecimal destLongitude;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public Integer getDestAccountId() {
        return destAccountId;
    }

    public void setDestAccountId(Integer destAccountId) {
        this.destAccountId = destAccountId;
    }

    public String getDestLinkMan() {
        return destLinkMan;
    }

    public void setDestLinkMan(String destLinkMan) {
        this.destLinkMan = destLinkMan;
    }

    public String getDestLocusName() {
        return destLocusName;
    }

    public void setDestLocusName(String destLocusName) {
        this.destLocusName = destLocusName;
    }

    public String getDestTelephone() {
        return destTelephone;
    }

    public void setDestTelephone(String destTelephone) {
        this.destTelephone = destTelephone;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(BigDecimal destLatitude) {
        this.destLatitude = destLatitude;
    }

    public BigDecimal getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(BigDecimal destLongitude) {
        this.destLongitude = destLongitude;
    }
}
