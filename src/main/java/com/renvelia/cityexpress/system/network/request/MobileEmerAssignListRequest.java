/*
 * Request carrying a single int mobileStationFormId, which reads 0 when it was never set.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：代下单详情
 */
public class MobileEmerAssignListRequest extends CityExpressBaseReq {

    private int mobileStationFormId;

    public int getMobileStationFormId() {
        return mobileStationFormId;
    }

    public void setMobileStationFormId(int mobileStationFormId) {
        this.mobileStationFormId = mobileStationFormId;
    }
}
