/*
 * Reads an order's detail from the orderManage path, using the same request and response types as
 * GetOrderDetailTask and GetBroadcastOrderDetailTask, which call the orderNew path instead.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;

public class GetMyOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq,
        MobileStationOrderDetailRes> {

    public GetMyOrderDetailTask(MobileStationOrderDetailReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileStationOrderDetailRes parseResponse(String response) {
        // MobileStationOrderDetailRes comes from the wallet response package, so the same class
        // serves all three detail tasks.
        return JSON.parseObject(response, MobileStationOrderDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/queryOrderDetail";
    }


}
