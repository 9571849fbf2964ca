/*
 * Bundles one user's acctUsername, realName, tel and userImg with registerType and a bookbusino
 * value. Every field is a String, registerType included, and each stays null until set.
 * Implementing Serializable lets the whole object pass through Java serialization, which works
 * because every field is a String.
 */
package com.renvelia.global.event;

/**
 * PickupAnswerNoticeEvent
 */
public class PickupAnswerNoticeEvent implements java.io.Serializable {

    private String acctUsername;
    private String bookbusino;
    private String realName;
    private String registerType;
    private String tel;
    private String userImg;

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getBookbusino() {
        return bookbusino;
    }

    public void setBookbusino(String bookbusino) {
        this.bookbusino = bookbusino;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
