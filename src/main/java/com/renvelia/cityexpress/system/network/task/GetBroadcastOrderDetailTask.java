/*
 * Loads a broadcast order's detail by sending MobileStationOrderDetailReq to the orderNew
 * queryOrderDetail path and parsing MobileStationOrderDetailRes, which is imported from the wallet
 * response package.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;

/**
 * 获取广播订单详情
 */
public class GetBroadcastOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq,
        MobileStationOrderDetailRes> {

    public GetBroadcastOrderDetailTask(MobileStationOrderDetailReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileStationOrderDetailRes parseResponse(String response) {
        return JSON.parseObject(response, MobileStationOrderDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // GetOrderDetailTask uses this same path with the same request and response types, so both
        // tasks send identical calls; GetMyOrderDetailTask differs only in using the orderManage
        // prefix.
        return "/mobileStation/orderNew/queryOrderDetail";
    }


}
