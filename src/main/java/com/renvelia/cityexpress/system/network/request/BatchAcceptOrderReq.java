/*
 * Request body for accepting several orders in one call, with a list of
 * MobileStationAcceptOrderReq entries alongside the CityExpressBaseReq fields.
 */
package com.renvelia.cityexpress.system.network.request;

import java.util.List;

/**
 * 功能：批量接单
 */
public class BatchAcceptOrderReq extends CityExpressBaseReq {

    /**
     * Null until set; the setter stores the caller's list reference itself.
     */
    private List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList;

    public List<MobileStationAcceptOrderReq> getMobileStationAcceptOrderReqList() {
        return mobileStationAcceptOrderReqList;
    }

    public void setMobileStationAcceptOrderReqList(List<MobileStationAcceptOrderReq> mobileStationAcceptOrderReqList) {
        this.mobileStationAcceptOrderReqList = mobileStationAcceptOrderReqList;
    }
}
