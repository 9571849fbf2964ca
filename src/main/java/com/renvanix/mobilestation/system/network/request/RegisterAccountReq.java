/*
 * Request bean reused across the registration steps; a step sets only the fields it uses and the
 * others stay null, because every field is an object type. The phone number is held apart from its
 * prefix and area code, and the location is held twice, once as a full name and once as an id
 * string.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 帐号注册请求，注册各步骤共用
 */
public class RegisterAccountReq extends BaseReqBean {

    /**
     * registerType and acctType are free text, and the bean checks them against no list of allowed
     * values.
     */
    private String registerType;
    private String acctType;
    private String area;// 区域 CN/HK/TW
    private String telephone;
    private String telPrefix;// +86/+852/+886
    /**
     * Text code, so leading zeros are kept.
     */
    private String validateCode;
    private String provinceAndCity;// 归属地完整名称
    /**
     * The underscore stays in the name, so bean tools map this field to the property
     * provinceAndCity_sel.
     */
    private String provinceAndCity_sel;// 归属地id
    private String telCode;// 归属地区号
    private String userNo;
    /**
     * The password and its confirmation are separate fields, and nothing in this bean compares
     * them.
     */
    private String acctPassword;
    private String confirmPassword;
    /**
     * Account uuid as text, separate from the numeric recommender id.
     */
    private String accountUuid;
    /**
     * Integer rather than int, so it can stay null when not set, unlike the int ids in other
     * request beans.
     */
    private Integer recommendAccountId;// 推荐人帐号ID

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelPrefix() {
        return telPrefix;
    }

    public void setTelPrefix(String telPrefix) {
        this.telPrefix = telPrefix;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getProvinceAndCity() {
        return provinceAndCity;
    }

    public void setProvinceAndCity(String provinceAndCity) {
        this.provinceAndCity = provinceAndCity;
    }

    public String getProvinceAndCity_sel() {
        return provinceAndCity_sel;
    }

    public void setProvinceAndCity_sel(String provinceAndCity_sel) {
        this.provinceAndCity_sel = provinceAndCity_sel;
    }

    public String getTelCode() {
        return telCode;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getAcctPassword() {
        return acctPassword;
    }

    public void setAcctPassword(String acctPassword) {
        this.acctPassword = acctPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Integer getRecommendAccountId() {
        return recommendAccountId;
    }

    public void setRecommendAccountId(Integer recommendAccountId) {
        this.recommendAccountId = recommendAccountId;
    }
}
