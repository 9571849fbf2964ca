package com.renvelia.tcstation.system.network.request;

import java.util.List;

/**
 * 功能：批量指派
 */
public class BatchMobileOrderAssignReq extends TCStationBaseReq {

    private List<MobileOrderAssignReq> mobileOrderAssignReqList;

    public List<MobileOrderAssignReq> getMobileOrderAssignReqList() {
        return mobileOrderAssignReqList;
    }

    public void setMobileOrderAssignReqList(List<MobileOrderAssignReq> mobileOrderAssignReqList) {
        this.mobileOrderAssignReqList = mobileOrderAssignReqList;
    }
}
