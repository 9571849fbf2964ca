/*
 * Request body for cancelling orders, carrying a list of MobileOrderCancelBean entries with the
 * CityExpressBaseReq fields.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.MobileOrderCancelBean;

import java.util.List;

/**
 * 功能：订单取消
 */
public class MobileOrderCancelReq extends CityExpressBaseReq {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable when it is
     * recompiled.
     */
    private static final long serialVersionUID = -4457611241819254049L;

    /** 取消订单列表 **/
    private List<MobileOrderCancelBean> cacelMobileBroadcastOrderReqs;

    public List<MobileOrderCancelBean> getCacelMobileBroadcastOrderReqs() {
        return cacelMobileBroadcastOrderReqs;
    }

    public void setCacelMobileBroadcastOrderReqs(List<MobileOrderCancelBean> cacelMobileBroadcastOrderReqs) {
        this.cacelMobileBroadcastOrderReqs = cacelMobileBroadcastOrderReqs;
    }
}
