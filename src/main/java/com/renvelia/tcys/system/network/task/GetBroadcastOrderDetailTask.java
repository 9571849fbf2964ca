/*
 * Sends a MobileStationOrderDetailReq to the orderNew queryOrderDetail path and parses the reply
 * into MobileStationOrderDetailRes. GetOrderDetailTask uses the same request type, path and
 * response type, so the two classes differ only by name.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;

public class GetBroadcastOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes>{
    public GetBroadcastOrderDetailTask( MobileStationOrderDetailReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileStationOrderDetailRes parseResponse(String response) {
        return JSON.parseObject(response, MobileStationOrderDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // This is the same path as GetOrderDetailTask. Editing one class's path does not change
        // the other.
        return "/mobileStation/orderNew/queryOrderDetail";
    }
}
