/*
 * Adds customer contact data to StationLocation: a phone field, an IM account id, a contact name
 * and a separate telephone field. Each has a plain getter and setter.
 */
package com.renvelia.cityexpress.system.common.bean;

import com.renvelia.system.common.bean.StationLocation;

/**
 * 扩展了客户的一些信息
 */
public class StationLocationEx extends StationLocation{
    /**
     * 电话
     */
    private String custMantel;
    /**
     * 用于打开聊天界面的im的标识
     */
    private String imAccount;
    /**
     * 客户联系人的姓名
     */
    private String custMan;

    /**
     * Stored apart from custMantel; setting one leaves the other unchanged, so callers decide
     * which one to fill.
     */
    private String telephone;

    public String getCustMantel() {
        return custMantel;
    }

    public void setCustMantel(String custMantel) {
        this.custMantel = custMantel;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getCustMan() {
        return custMan;
    }

    public void setCustMan(String custMan) {
        this.custMan = custMan;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
