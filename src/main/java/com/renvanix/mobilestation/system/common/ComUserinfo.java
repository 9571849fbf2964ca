/*
 * Serializable holder for a member's basic profile from the login reply: ids, name, phone, a
 * region and address split over several text fields, and the station's coordinates as decimals.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 登录返回的会员基本信息
 */
public class ComUserinfo implements Serializable {

    /**
     * Pinned serial version; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and customerId are Integer and may be null when not set, while accountId is a primitive
     * int, so a missing account id reads as 0 rather than null.
     */
    private Integer id;
    private int accountId;
    private Integer customerId;
    private String realName;
    private String telephone;
    private String province;
    private String city;
    private String county;
    private String address;
    private String detailAdd;
    /**
     * Latitude and longitude are BigDecimal, so the decimal digits stay exactly as given instead
     * of being rounded into a binary double; either may be null.
     */
    private BigDecimal staLatitude;
    private BigDecimal staLongitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns 0, not null, when no account id was set.
     */
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAdd() {
        return detailAdd;
    }

    public void setDetailAdd(String detailAdd) {
        this.detailAdd = detailAdd;
    }

    public BigDecimal getStaLatitude() {
        return staLatitude;
    }

    public void setStaLatitude(BigDecimal staLatitude) {
        this.staLatitude = staLatitude;
    }

    public BigDecimal getStaLongitude() {
        return staLongitude;
    }

    public void setStaLongitude(BigDecimal staLongitude) {
        this.staLongitude = staLongitude;
    }
}
