package com.renvelia.tcstation.system.network.request;

/**
 * 功能：代下单详情
 */
public class MobileEmerAssignListRequest extends TCStationBaseReq {

    private int mobileStationFormId;

    public int getMobileStationFormId() {
        return mobileStationFormId;
    }

    public void setMobileStationFormId(int mobileStationFormId) {
        this.mobileStationFormId = mobileStationFormId;
    }
}
