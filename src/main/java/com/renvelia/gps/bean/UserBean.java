/*
 * Serializable copy of the user data carried by location upload. LocationUploadMgr reads only the
 * account id, user name and truck code from it; the other fields are carried along.
 */
package com.renvelia.gps.bean;

import java.io.Serializable;

/**
 * 定位上传所用的用户信息（由登录用户复制而来）
 */
public class UserBean implements Serializable {

    /**
     * A fixed id keeps serialized copies readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sent as accountId with every live upload, and with stored records that are resent while this
     * user is set.
     */
    private int accountId;
    private String acctUsername;
    private String telephone;
    private int creditGrade;
    private String realName;
    private String roleID;
    private String userImg;
    /**
     * Boxed, so unlike accountId, which defaults to 0, it can be null.
     */
    private Integer userInfoId;
    private String truckCode;// 车辆标识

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

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }
}
