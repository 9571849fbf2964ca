/*
 * Serializable holder for four strings (currentStationName, nextStationName, destnLocus and
 * busiBookNo), each reached only through its own getter and setter; nothing here checks the values
 * or links them to each other.
 */
package com.renvelia.tcstation.system.common.bean;

import java.io.Serializable;

public class OrderTakeCode implements Serializable {

    private String currentStationName;
    private String nextStationName;
    private String destnLocus;

    private String busiBookNo;

    /**
     * Leaves every field null; callers fill the object through the setters, and nothing stops a
     * half-filled instance from being serialized.
     */
    public OrderTakeCode() {
    }

    public String getCurrentStationName() {
        return currentStationName;
    }

    public void setCurrentStationName(String currentStationName) {
        this.currentStationName = currentStationName;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
