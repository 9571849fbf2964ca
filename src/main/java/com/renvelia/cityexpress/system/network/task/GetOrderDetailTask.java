/*
 * Loads an order's detail by sending MobileStationOrderDetailReq to the orderNew queryOrderDetail
 * path and parsing MobileStationOrderDetailRes from the wallet package.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;

public class GetOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq,
        MobileStationOrderDetailRes> {

    public GetOrderDetailTask(MobileStationOrderDetailReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileStationOrderDetailRes parseResponse(String response) {
        return JSON.parseObject(response, MobileStationOrderDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // GetBroadcastOrderDetailTask sends to this same path with the same types, so a change to
        // one endpoint affects both tasks.
        return "/mobileStation/orderNew/queryOrderDetail";
    }


}
