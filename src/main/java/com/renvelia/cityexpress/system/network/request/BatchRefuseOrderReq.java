/*
 * Request body for refusing several dispatched orders at once: a list of OrderOperateReq entries
 * on top of the CityExpressBaseReq fields.
 */
package com.renvelia.cityexpress.system.network.request;

import java.util.List;

/**
 * 功能：派单拒绝 批量调用接口
 */
public class BatchRefuseOrderReq extends CityExpressBaseReq {

    private List<OrderOperateReq> mobileStatusOperateReqList;

    public List<OrderOperateReq> getMobileStatusOperateReqList() {
        return mobileStatusOperateReqList;
    }

    public void setMobileStatusOperateReqList(List<OrderOperateReq> mobileStatusOperateReqList) {
        this.mobileStatusOperateReqList = mobileStatusOperateReqList;
    }
}
