/*
 * Describes one person or site found near a location: account identity, contact details, region
 * and address, distance, coordinates, and the scope code that tells which kind of result it is.
 * Values are stored without checks.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 附近可指派的人员或站点。scope：1、2 附近人员，3 站点，4 咪站，5 有路线的咪站
 */
public class QueryUsersByLocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed and may be null, while customerId and userCode are strings, so these identifiers are
     * not interchangeable without conversion.
     */
    private Integer accountId;
    private String acctUsername;
    private String customerId;
    private String userCode;
    private String userName;
    private String userImg;
    private String telephone;
    private String custTtl;
    /**
     * Province, city and district are kept apart from address, and nothing here checks that they
     * agree.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * This is text, not a number, so sorting by it as strings puts "900" after "1200"; parse it
     * before comparing.
     */
    private String distance;// 距离（米）
    /**
     * These default to 0.0 when unset, which cannot be told apart from a real zero coordinate.
     */
    private double latitude;
    private double longitude;
    /**
     * Primitive int defaulting to 0, a value outside the scopes listed for this type, so 0 means
     * it was never set.
     */
    private int scope;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCustTtl() {
        return custTtl;
    }

    public void setCustTtl(String custTtl) {
        this.custTtl = custTtl;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }
}
