/*
 * Serializable holder for the stations around a package: the previous station's name and work
 * telephone, and the next station's name, contact person and work telephone. Every field is a
 * plain string, null until set. Only the next side has a contact-person field.
 */
package com.renvelia.tcys.system.common.bean;

import java.io.Serializable;

/**
 * 包裹的上一站和下一站信息
 */
public class PkgBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from computing its own version id, so data
     * saved before a change to the class can still be read back.
     */
    private static final long serialVersionUID = 1L;

    private String previousStationName;
    private String previousFworkTel;
    private String nextStationName;
    private String nextFlinkMan;
    private String nextFworkTel;

    public String getPreviousStationName() {
        return previousStationName;
    }

    public void setPreviousStationName(String previousStationName) {
        this.previousStationName = previousStationName;
    }

    public String getPreviousFworkTel() {
        return previousFworkTel;
    }

    public void setPreviousFworkTel(String previousFworkTel) {
        this.previousFworkTel = previousFworkTel;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public String getNextFlinkMan() {
        return nextFlinkMan;
    }

    public void setNextFlinkMan(String nextFlinkMan) {
        this.nextFlinkMan = nextFlinkMan;
    }

    public String getNextFworkTel() {
        return nextFworkTel;
    }

    public void setNextFworkTel(String nextFworkTel) {
        this.nextFworkTel = nextFworkTel;
    }
}
