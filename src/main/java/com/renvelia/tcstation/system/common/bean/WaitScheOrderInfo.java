/*
 * Carries one order waiting for dispatch: its booking number, the short name of its end station,
 * and two integer ids. ScheduleCarOrderReq holds a list of these, so each element describes one
 * order in a batch dispatch request.
 */
package com.renvelia.tcstation.system.common.bean;

import java.io.Serializable;

/**
 * 待调度订单
 */
public class WaitScheOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String endStationShortName;
    private String busiBookNo;
    /**
     * Primitive ids read 0 when not set, so a zero id may simply mean the setter was never called.
     */
    private int mobileBookingFormId;
    private int startStationAccountId;

    public String getEndStationShortName() {
        return endStationShortName;
    }

    public void setEndStationShortName(String endStationShortName) {
        this.endStationShortName = endStationShortName;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public int getMobileBookingFormId() {
        return mobileBookingFormId;
    }

    public void setMobileBookingFormId(int mobileBookingFormId) {
        this.mobileBookingFormId = mobileBookingFormId;
    }

    public int getStartStationAccountId() {
        return startStationAccountId;
    }

    public void setStartStationAccountId(int startStationAccountId) {
        this.startStationAccountId = startStationAccountId;
    }
}
