/*
 * Event carrying a single integer print status, which is zero until it is set.
 */
package com.renvelia.system.event;

public class PrintEvent {
    private int printStatus;

    public int getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(int printStatus) {
        this.printStatus = printStatus;
    }
}
