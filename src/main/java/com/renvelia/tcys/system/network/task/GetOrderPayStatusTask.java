/*
 * Sends a GetOrderPayStatusReq to the userOrder getOrderPayStatus path and parses the reply into
 * GetOrderPayStatusRes. Request and listener go to BaseStationTask unchanged.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.GetOrderPayStatusReq;
import com.renvelia.tcys.system.network.response.GetOrderPayStatusRes;

public class GetOrderPayStatusTask extends BaseStationTask<GetOrderPayStatusReq, GetOrderPayStatusRes> {
    public GetOrderPayStatusTask(GetOrderPayStatusReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetOrderPayStatusRes parseResponse(String response) {
        // The reply is bound by property name onto GetOrderPayStatusRes. A malformed reply throws
        // fastjson's unchecked JSONException even though no throws clause is declared.
        return JSON.parseObject(response, GetOrderPayStatusRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/userOrder/getOrderPayStatus";
    }


}
