/*
 * Serializable address of a sender or recipient: contact name and phone, province, city and county
 * each as a code plus a display name, a free-text detail address and coordinates. Each code and
 * its name are set independently, so nothing keeps a code matched to its name.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 代办订单的寄件人或收件人地址
 */
public class AddressInfo implements Serializable {

    /**
     * Fixed so serialized copies stay readable after compatible field changes; changing it makes
     * older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String telephone;
    private String province;// 省编码
    private String provinceName;
    private String city;// 市编码
    private String cityName;
    private String county;// 区县编码
    private String countyName;
    /**
     * Holds the street-level text only; the region names live in their own fields, so building a
     * full address means joining them.
     */
    private String detailAddress;
    /**
     * BigDecimal keeps the coordinates exact instead of rounding them through double; null means
     * no coordinate was set.
     */
    private BigDecimal addressLatitude;
    private BigDecimal addressLongitude;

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
