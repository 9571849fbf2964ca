/*
 * Describes one saved address: a contact name and telephone, codes and names for province, city
 * and county, free-text address lines and coordinates. The code fields and the name fields are
 * stored separately, so a caller that changes province must also change provinceName, because
 * nothing here keeps them in step. It is Serializable with a fixed serialVersionUID and has no
 * logic beyond plain accessors.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 地址簿中的地址
 */
public class QueryAddressResultBeen implements Serializable {

    /**
     * Keep this at 1L; changing it makes instances serialized with the old value fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an address that was never given an id reads as 0.
     */
    private int id;

    private String name;

    private String telephone;

    /**
     * An int code that reads 0 when unset, so it cannot be told apart from a real code of 0.
     */
    private int addressType;

    /**
     * country has a code field only; province, city and county each have both a code and a
     * matching name field.
     */
    private String country;

    private String province;

    private String city;

    private String county;

    private String provinceName;

    private String cityName;

    private String countyName;

    /**
     * address and detailAddress are two separate strings; neither is built from the other or from
     * the region names.
     */
    private String address;

    private String detailAddress;

    /**
     * BigDecimal coordinates, unlike the Double pair in AddressPointInfo; moving between them goes
     * through doubleValue or BigDecimal.valueOf, and either field may be null.
     */
    private BigDecimal addressLatitude;

    private BigDecimal addressLongitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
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

    public BigDecimal getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(BigDecimal addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public BigDecimal getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(BigDecimal addressLongitude) {
        this.addressLongitude = addressLongitude;
    }
}
