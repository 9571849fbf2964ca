/*
 * Serializable record of the signed-in account: identity and credentials, role IDs, enabled mobile
 * modules, region and station coordinates, the access token, vehicle data and company info. Apart
 * from plain getters and setters, getAllUserRolesCode turns role IDs into module codes, and clear
 * drops the token, password, roles and modules but keeps identity and address data.
 */
package com.renvelia.global.cache;

import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.MobileMoudleRel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户信息（由AppContext缓存）
 */
public class UserBean implements Serializable {

    /** 角色ID：3 司机，7 快递员，23 咪站 */
    private static final int ROLE_DRIVER = 3;
    private static final int ROLE_COURIER = 7;
    private static final int ROLE_MI_STATION = 23;
    private int accountId;
    private String acctUsername;
    /**
     * Kept in the bean next to the username; clear sets it to null.
     */
    private String acctPassword;
    private String telephone;
    private int creditGrade;
    private String realName;
    /**
     * Held as a String, apart from the integer IDs in roleList; getAllUserRolesCode reads only
     * roleList.
     */
    private String roleID;
    private int pscId;
    private String userImg;
    private Integer userInfoId;
    private String systemFlag;
    /**
     * Integer role IDs. When this is null, getAllUserRolesCode returns an empty list.
     */
    private List<Integer> roleList;
    /**
     * Modules of the account itself; companyInfoList carries a separate list of the same entry
     * type.
     */
    private List<MobileMoudleRel> mobileMoudleRels;
    private Integer customerId;
    private String province;
    private String city;
    private String county;
    /**
     * Station coordinates held as BigDecimal, whereas DeliverGoodsBean stores its coordinates as
     * Double.
     */
    private BigDecimal staLatitude;
    private BigDecimal staLongitude;
    private String address;
    private String detailAdd;
    /**
     * Token and its nested refresh token; clear sets this to null.
     */
    private AuthTokenInfo authTokenInfo;
    private boolean mobileMiFlag;
    private Integer countryId;
    private Integer provinceId;
    /**
     * Region IDs are boxed and stay null when unset, while the region names above are plain
     * strings.
     */
    private Integer cityId;
    private Integer countyId;
    private boolean collectDelivery;
    /**
     * Primitive, so an unset vehicle reads as 0.
     */
    private int vehicleId;
    private String truckcode;
    /**
     * Company data of the account; clear sets it to null.
     */
    private CompanyInfoList companyInfoList;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getAcctPassword() {
        return acctPassword;
    }

    public void setAcctPassword(String acctPassword) {
        this.acctPassword = acctPassword;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getCreditGrade() {
        return creditGrade;
    }

    public void setCreditGrade(int creditGrade) {
        this.creditGrade = creditGrade;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public int getPscId() {
        return pscId;
    }

    public void setPscId(int pscId) {
        this.pscId = pscId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public Integer getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(Integer userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by getAllUserRolesCode.
     */
    public List<Integer> getRoleList() {
        return roleList;
    }

    /**
     * Stores the given reference without copying.
     */
    public void setRoleList(List<Integer> roleList) {
        this.roleList = roleList;
    }

    public List<MobileMoudleRel> getMobileMoudleRels() {
        return mobileMoudleRels;
    }

    public void setMobileMoudleRels(List<MobileMoudleRel> mobileMoudleRels) {
        this.mobileMoudleRels = mobileMoudleRels;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public AuthTokenInfo getAuthTokenInfo() {
        return authTokenInfo;
    }

    public void setAuthTokenInfo(AuthTokenInfo authTokenInfo) {
        this.authTokenInfo = authTokenInfo;
    }

    public boolean isMobileMiFlag() {
        return mobileMiFlag;
    }

    public void setMobileMiFlag(boolean mobileMiFlag) {
        this.mobileMiFlag = mobileMiFlag;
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

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getTruckcode() {
        return truckcode;
    }

    public void setTruckcode(String truckcode) {
        this.truckcode = truckcode;
    }

    public CompanyInfoList getCompanyInfoList() {
        return companyInfoList;
    }

    public void setCompanyInfoList(CompanyInfoList companyInfoList) {
        this.companyInfoList = companyInfoList;
    }

    /**
     * 用户角色对应的模块代码（OTCYSEX、OTCKD、OTCKDM）
     */
    public List<String> getAllUserRolesCode() {
        // A new list on each call, so a caller can change it without affecting the bean.
        List<String> codes = new ArrayList<>();
        if (roleList == null) {
            return codes;
        }
        // Codes come out in the fixed order driver, courier, station, whatever the order of
        // roleList: for roleList [23, 3] the result is ["OTCYSEX", "OTCKDM"]. contains compares
        // boxed Integers by value, so other role IDs are ignored, and a repeated ID still adds its
        // code only once.
        if (roleList.contains(ROLE_DRIVER)) {
            codes.add("OTCYSEX");
        }
        if (roleList.contains(ROLE_COURIER)) {
            codes.add("OTCKD");
        }
        if (roleList.contains(ROLE_MI_STATION)) {
            codes.add("OTCKDM");
        }
        return codes;
    }

    /**
     * 清除登录信息
     */
    public void clear() {
        // Only these five fields are reset; account ID, username, telephone, address and region
        // fields remain, so the bean still identifies the last user.
        authTokenInfo = null;
        companyInfoList = null;
        acctPassword = null;
        roleList = null;
        mobileMoudleRels = null;
    }
}
