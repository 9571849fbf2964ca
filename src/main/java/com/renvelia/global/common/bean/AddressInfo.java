/*
 * Plain serializable data holder for one address entry: region parts, free-text address pieces,
 * two independent pairs of coordinate strings, a contact name and telephone, and two flags. Every
 * field is private and reached only through its matching getter and setter. There is no
 * validation, derivation or cross-field logic, so values are stored exactly as given and nothing
 * keeps related fields in agreement.
 */
package com.renvelia.global.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * AddressInfo
 */
public class AddressInfo implements Serializable {

    private String accountId;
    /**
     * address, detailAddress, houseNumber and fullAddress are separate strings, and fullAddress is
     * not built from the others here, so a caller changing one part must update fullAddress itself
     * if the two need to match.
     */
    private String address;
    /**
     * Coordinates are kept as strings, so no range or number-format check happens here; a caller
     * parsing them must handle null, empty or malformed text.
     */
    private String addressLatitude;
    private String addressLongitude;
    /**
     * Each region level is held twice, as city and cityName (and likewise county and province),
     * and no setter updates a field's partner.
     */
    private String city;
    private String cityName;
    private String country;
    private String county;
    private String countyName;
    /**
     * Primitive boolean, so an instance that never had it set reads false rather than null.
     */
    private boolean defaultAddress;
    private String detailAddress;
    private String fullAddress;
    private String houseNumber;
    /**
     * Primitive int, so an unset id reads 0, which cannot be told apart from a real id of 0.
     */
    private int id;
    /**
     * Defaults to false. Its getter uses the get prefix instead of is, so JavaBeans introspection
     * reports a property named isErrorLatLng.
     */
    private boolean isErrorLatLng;
    /**
     * A second coordinate pair, independent of addressLatitude and addressLongitude; nothing here
     * copies one pair into the other.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String province;
    private String provinceName;
    private String telephone;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsErrorLatLng() {
        return isErrorLatLng;
    }

    public void setIsErrorLatLng(boolean isErrorLatLng) {
        this.isErrorLatLng = isErrorLatLng;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
