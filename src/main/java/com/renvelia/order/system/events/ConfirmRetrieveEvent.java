/*
 * Mutable event carrying a single busiBookNo string, which stays null until setBusiBookNo is
 * called.
 */
package com.renvelia.order.system.events;

public class ConfirmRetrieveEvent {
    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
