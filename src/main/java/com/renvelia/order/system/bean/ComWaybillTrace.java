/*
 * Describes one trace entry of a waybill: the contact, the executor, the station, the supplier
 * role, the executor's code and name, a date string, an avatar, a remark and a numeric role. Every
 * field is read and written through plain accessors without validation. The object is
 * Serializable, so it can be written out as a whole, and toString flattens all eleven fields into
 * one line.
 */
package com.renvelia.order.system.bean;

import java.io.Serializable;

public class ComWaybillTrace implements Serializable {
    /**
     * Fixed stream version; changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3279290248837648697L;

    /**
     * 联系人Id
     */
    private String contactsUsername;
    /**
     * 执行者Id
     */
    private String executiveUsername;
    /**
     * 电话
     */
    private String telephone;
    private String stationUsername;
    /**
     * 供应商角色
     */
    private String acctOrderRole;
    private String execcode;
    /**
     * 执行人姓名或公司名
     */
    private String execName;
    /**
     * 日期
     */
    private String stadate;
    /**
     * 用户头像
     */
    private String userimg;
    /**
     * Free text with no length limit or default; it stays null until setRemark is called.
     */
    private String remark;

    /**
     * A boxed Integer rather than an int, so a missing role stays null instead of becoming 0, and
     * a caller that unboxes it has to check for null first.
     */
    private Integer roleId;

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }


    public String getExecName() {
        return execName;
    }

    public void setExecName(String execName) {
        this.execName = execName;
    }


    public String getContactsUsername() {
        return contactsUsername;
    }

    public void setContactsUsername(String contactsUsername) {
        this.contactsUsername = contactsUsername;
    }

    public String getExecutiveUsername() {
        return executiveUsername;
    }

    public void setExecutiveUsername(String executiveUsername) {
        this.executiveUsername = executiveUsername;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getExeccode() {
        return execcode;
    }

    public void setExeccode(String execcode) {
        this.execcode = execcode;
    }

    public String getStadate() {
        return stadate;
    }

    public void setStadate(String stadate) {
        this.stadate = stadate;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getStationUsername() {
        return stationUsername;
    }

    public void setStationUsername(String stationUsername) {
        this.stationUsername = stationUsername;
    }

    public String getAcctOrderRole() {
        return acctOrderRole;
    }

    public void setAcctOrderRole(String acctOrderRole) {
        this.acctOrderRole = acctOrderRole;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * String fields are wrapped in single quotes while roleId is not, and a null field prints as
     * the text null, giving for example remark='null' and roleId=null.
     */
    @Override
    public String toString() {
        return "ComWaybillTrace{" +
                "contactsUsername='" + contactsUsername + '\'' +
                ", executiveUsername='" + executiveUsername + '\'' +
                ", telephone='" + telephone + '\'' +
                ", stationUsername='" + stationUsername + '\'' +
                ", acctOrderRole='" + acctOrderRole + '\'' +
                ", execcode='" + execcode + '\'' +
                ", execName='" + execName + '\'' +
                ", stadate='" + stadate + '\'' +
                ", userimg='" + userimg + '\'' +
                ", remark='" + remark + '\'' +
                ", roleId=" + roleId +
                '}';
    }
}
