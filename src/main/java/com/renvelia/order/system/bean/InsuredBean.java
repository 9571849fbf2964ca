/*
 * Groups the string fields of one insurance application: applyNo, unitCode, the applicant's name
 * and car code, and the insured person's name and telephone. Every field is a String that stays
 * null until set, and nothing is validated.
 */
package com.renvelia.order.system.bean;

/**
 * 投保信息
 */
public class InsuredBean {

    /**
     * OrderQueryRes carries applyNo and unitCode strings of the same names; this class does not
     * link to it.
     */
    private String applyNo;

    private String unitCode;

    private String applyName;

    private String applyCarCode;

    private String insurantName;

    private String insurantTel;

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyCarCode() {
        return applyCarCode;
    }

    public void setApplyCarCode(String applyCarCode) {
        this.applyCarCode = applyCarCode;
    }

    public String getInsurantName() {
        return insurantName;
    }

    public void setInsurantName(String insurantName) {
        this.insurantName = insurantName;
    }

    public String getInsurantTel() {
        return insurantTel;
    }

    public void setInsurantTel(String insurantTel) {
        this.insurantTel = insurantTel;
    }
}
