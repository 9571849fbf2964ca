/*
 * Serializable holder for the account part of a login reply: the username, an avatar image, four
 * region ids from country down to county, and two on/off flags.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 登录返回的会员账号信息
 */
public class ComAccount implements Serializable {

    /**
     * Fixed serial version, so a serialized instance stays readable after recompiling as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String acctUsername;
    private String userImg;
    /**
     * The four region ids are Integer, so each can be null when not set, unlike the two boolean
     * flags, which default to false.
     */
    private Integer countryId;
    private Integer provinceId;
    private Integer cityId;
    private Integer countyId;
    private boolean collectDelivery;// 是否代收货款
    private boolean shareStatus;// 是否共享位置

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    /**
     * Uses the is- prefix for a primitive boolean, the form bean tools expect for the
     * collectDelivery property.
     */
    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(boolean shareStatus) {
        this.shareStatus = shareStatus;
    }
}
