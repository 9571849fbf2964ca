/*
 * Request to change an existing address-book entry, picked by id, with contact, region, address
 * text, a default flag and coordinates. Compared with AddAddressRequest it adds the id and the
 * default flag, has no province, city or county name fields, and uses a nullable Integer for the
 * address type.
 */
package com.renvelia.order.system.network.request;

import java.math.BigDecimal;

/**
 * 修改地址
 */
public class EditAddressRequest extends BaseOrderRequest {

    /**
     * Integer id naming the entry being edited; null until set.
     */
    private Integer id;

    private String name;

    private String telephone;

    /**
     * Integer address type, so it can be left null, whereas AddAddressRequest sends 0 for an unset
     * type.
     */
    private Integer addressType;

    private String country;

    private String province;

    private String city;

    private String county;

    private String address;

    private String detailAddress;

    /**
     * Primitive boolean, so leaving it unset sends false; the getter uses the is prefix as bean
     * convention requires for primitive booleans.
     */
    private boolean defaultAddress;

    /**
     * BigDecimal coordinates keep the exact decimal digits the caller set; each is null when
     * unset.
     */
    private BigDecimal addressLongitude;

    private BigDecimal addressLatitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Integer getAddressType() {
        return addressType;
    }

    public void setAddressType(Integer addressType) {
        this.addressType = addressType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public BigDecimal getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(BigDecimal addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public BigDecimal getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(BigDecimal addressLatitude) {
        this.addressLatitude = addressLatitude;
    }
}
