/*
 * Holds a serializable record that pairs two parties, each with a name, platform account, image
 * and nick (the fields prefixed a and q), plus a ctime string and an integer status. Every
 * accessor reads or writes its field directly, with no checks or conversion.
 */
package com.renvanix.chat.model.bean;

import java.io.Serializable;

public class ApplyWofRost implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible as long as the fields are unchanged.
     */
    private static final long serialVersionUID = -8839127951018726303L;
    private String aname;
    private String qname;
    /**
     * Kept as a raw string; this class does not parse it.
     */
    private String ctime;
    /**
     * Stored as an int here, unlike the String status in WofRost.
     */
    private int status;
    private String aplatformAccount;
    private String auserImg;
    private String anick;
    private String qplatformAccount;
    private String quserImg;
    private String qnick;

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAplatformAccount() {
        return aplatformAccount;
    }

    public void setAplatformAccount(String aplatformAccount) {
        this.aplatformAccount = aplatformAccount;
    }

    public String getAuserImg() {
        return auserImg;
    }

    public void setAuserImg(String auserImg) {
        this.auserImg = auserImg;
    }

    public String getAnick() {
        return anick;
    }

    public void setAnick(String anick) {
        this.anick = anick;
    }

    public String getQplatformAccount() {
        return qplatformAccount;
    }

    public void setQplatformAccount(String qplatformAccount) {
        this.qplatformAccount = qplatformAccount;
    }

    public String getQuserImg() {
        return quserImg;
    }

    public void setQuserImg(String quserImg) {
        this.quserImg = quserImg;
    }

    public String getQnick() {
        return qnick;
    }

    public void setQnick(String qnick) {
        this.qnick = qnick;
    }
}
