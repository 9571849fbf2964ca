/*
 * Holds a general account's summary: code, name, point grade and points, whether a password is
 * set, and the account balance. It also holds a balance, limit, open flag and product type for the
 * hifu feature. It is a Serializable bean with no logic; balances and limits are strings that
 * callers must parse themselves.
 */
package com.renvelia.wallet.system.model;

import java.io.Serializable;

public class GeneralAccountBaseInfoBean implements Serializable {

    /**
     * appResult : true
     * retCode : 0000
     * retMsg : 查询成功
     * pointGrade : 1
     * pointGradeDesc : 新手
     * point : 0
     * setPass : false
     * generalAcctBalance : 0
     * hifuBalance : 0
     * hifuLimit : 0
     * hifuOpen : false
     * hifuProductType : 0
     */

    private String generalAcctCode = "";
    /**
     * Code and name start as empty strings and pointGrade and point start at 0, while the other
     * strings stay null until they are set.
     */
    private String generalAcctName = "";
    private int pointGrade = 0;
    private String pointGradeDesc;
    private int point = 0;
    /**
     * False by default; it is read through isSetPass and written through setSetPass.
     */
    private boolean setPass;
    /**
     * The balance is kept as text, as in the sample's 0, so convert it before any arithmetic or
     * comparison.
     */
    private String generalAcctBalance;
    private String hifuBalance;
    private String hifuLimit;
    private boolean hifuOpen;
    /**
     * Stored as a string, although the sample shows a number.
     */
    private String hifuProductType;

    public boolean isSetPass() {
        return setPass;
    }

    public void setSetPass(boolean setPass) {
        this.setPass = setPass;
    }

    public String getGeneralAcctCode() {
        return generalAcctCode;
    }

    public void setGeneralAcctCode(String generalAcctCode) {
        this.generalAcctCode = generalAcctCode;
    }

    public String getGeneralAcctName() {
        return generalAcctName;
    }

    public void setGeneralAcctName(String generalAcctName) {
        this.generalAcctName = generalAcctName;
    }

    public int getPointGrade() {
        return pointGrade;
    }

    public void setPointGrade(int pointGrade) {
        this.pointGrade = pointGrade;
    }

    public String getPointGradeDesc() {
        return pointGradeDesc;
    }

    public void setPointGradeDesc(String pointGradeDesc) {
        this.pointGradeDesc = pointGradeDesc;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getGeneralAcctBalance() {
        return generalAcctBalance;
    }

    public void setGeneralAcctBalance(String generalAcctBalance) {
        this.generalAcctBalance = generalAcctBalance;
    }

    public String getHifuBalance() {
        return hifuBalance;
    }

    public void setHifuBalance(String hifuBalance) {
        this.hifuBalance = hifuBalance;
    }

    public String getHifuLimit() {
        return hifuLimit;
    }

    public void setHifuLimit(String hifuLimit) {
        this.hifuLimit = hifuLimit;
    }

    public boolean isHifuOpen() {
        return hifuOpen;
    }

    public void setHifuOpen(boolean hifuOpen) {
        this.hifuOpen = hifuOpen;
    }

    public String getHifuProductType() {
        return hifuProductType;
    }

    public void setHifuProductType(String hifuProductType) {
        this.hifuProductType = hifuProductType;
    }
}
