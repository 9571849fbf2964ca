/*
 * Holds one nullable mobileBookFormId with a getter and setter.
 */
package com.renvelia.system.common.bean;

public class EmergencyAssignBean {

private Integer mobileBookFormId;


    public Integer getMobileBookFormId() {
        return mobileBookFormId;
    }

    public void setMobileBookFormId(Integer mobileBookFormId) {
        this.mobileBookFormId = mobileBookFormId;
    }
}
