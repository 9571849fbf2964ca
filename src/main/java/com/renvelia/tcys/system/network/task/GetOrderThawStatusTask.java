/*
 * Sends a GetOrderThawStatusReq, from the tcstation package, to the calc getOrderThawStatus path
 * and parses the reply into GetOrderThawStatusRes from tcys.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.GetOrderThawStatusReq;
import com.renvelia.tcys.system.network.response.GetOrderThawStatusRes;

public class GetOrderThawStatusTask extends BaseStationTask<GetOrderThawStatusReq,GetOrderThawStatusRes> {
    public GetOrderThawStatusTask(GetOrderThawStatusReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetOrderThawStatusRes parseResponse(String response) {
        return JSON.parseObject(response, GetOrderThawStatusRes.class);
    }

    @Override
    protected String getURLPath() {
        // Like GetCalcStatusTask's getCalcStatus, this path lives under calc rather than the
        // mobileStation prefix most tasks here use.
        return "/calc/getOrderThawStatus";
    }


}
