/*
 * Carries one related account's id, username, real name, address and telephone as plain get and
 * set properties, with no checks and no derived values.
 */
package com.renvelia.order.system.bean;

/**
 * 与我有业务关系的配送员/门店
 */
public class BusinessRelationBean {

    /**
     * Primitive int, so an account id that was never set reads as 0 rather than null.
     */
    private int accountId;

    private String acctUsername;

    private String realname;

    private String address;

    private String telephone;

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
