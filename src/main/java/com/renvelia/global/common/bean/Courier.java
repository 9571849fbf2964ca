/*
 * Data holder for a courier record that extends BaseAttentionBean, so it also carries the
 * inherited attention status. It groups account identity (accountId, acctUsername, realname,
 * roleId and roleName), region codes paired with their names, free-text address parts, a distance
 * string and station coordinates. Accessors store and return values with no validation or
 * derivation, so consistency between related fields is left to whoever fills the object.
 */
package com.renvelia.global.common.bean;

/**
 * 快递员（或咪站）信息
 */
public class Courier extends BaseAttentionBean {

    /**
     * A nullable Integer, so a missing account id stays null. Unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer accountId;
    private String acctUsername;
    /**
     * address and detailAdd are separate strings, and neither is assembled from the region fields
     * here.
     */
    private String address;
    private String avatar;
    /**
     * Each region code sits beside its display name (cityCode with cityName, and likewise county
     * and province), and setting one does not update the other.
     */
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    private String detailAdd;
    /**
     * Distance is plain text and is not computed from staLatitude and staLongitude in this class;
     * any sorting by distance needs parsing.
     */
    private String distance;
    /**
     * A nullable Integer, like accountId, so null means not set rather than 0.
     */
    private Integer id;
    private String provinceCode;
    private String provinceName;
    private String realname;
    private Integer roleId;
    private String roleName;
    /**
     * Boxed Double coordinates may be null. Assigning them to a primitive double without a check
     * throws NullPointerException.
     */
    private Double staLatitude;
    private Double staLongitude;
    private String telephone;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getDetailAdd() {
        return detailAdd;
    }

    public void setDetailAdd(String detailAdd) {
        this.detailAdd = detailAdd;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Double getStaLatitude() {
        return staLatitude;
    }

    public void setStaLatitude(Double staLatitude) {
        this.staLatitude = staLatitude;
    }

    public Double getStaLongitude() {
        return staLongitude;
    }

    public void setStaLongitude(Double staLongitude) {
        this.staLongitude = staLongitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
