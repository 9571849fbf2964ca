/*
 * Request body for adding an address-book entry: contact name and phone, address text and detail,
 * coordinates, a region given as country, province, city and county, and a numeric address type.
 * Every member is a plain field with a matching getter and setter, with no validation or derived
 * values, so whatever the caller sets is what the request holds.
 */
package com.renvelia.order.system.network.request;

import java.math.BigDecimal;

/**
 * 添加地址
 */
public class AddAddressRequest extends BaseOrderRequest {

    private String name;

    private String telephone;

    private String address;

    private String detailAddress;

    /**
     * Longitude and latitude are BigDecimal, which keeps the decimal digits exactly as set instead
     * of rounding them to binary floating point; each stays null when unset.
     */
    private BigDecimal addressLongitude;

    private BigDecimal addressLatitude;

    private String country;

    private String province;

    private String city;

    private String county;

    /**
     * Primitive int, so an unset type is sent as 0; EditAddressRequest holds the same field as a
     * nullable Integer.
     */
    private int addressType;

    /**
     * These name fields sit beside province, city and county above, and nothing in the class keeps
     * the two sets in step, so a caller filling one set does not fill the other.
     */
    private String provinceName;

    private String cityName;

    private String countyName;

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

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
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
}
