/*
 * Fetches the station moving list by sending GetAllMiMovingByMiStopIdReq and parsing the reply
 * into GetAllMiMovingByMiStopIdRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetAllMiMovingByMiStopIdReq;
import com.renvelia.cityexpress.system.network.response.GetAllMiMovingByMiStopIdRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 站点移动列表
 */
public class GetAllMiMovingByMiStopIdTask extends BaseStationTask<GetAllMiMovingByMiStopIdReq,
        GetAllMiMovingByMiStopIdRes> {


    public GetAllMiMovingByMiStopIdTask(GetAllMiMovingByMiStopIdReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetAllMiMovingByMiStopIdRes parseResponse(String response) {
        // Malformed JSON raises fastjson's unchecked JSONException even though this override
        // declares no exceptions.
        return JSON.parseObject(response, GetAllMiMovingByMiStopIdRes.class);
    }

    @Override
    protected String getURLPath() {
        // This path is under the customer prefix, not mobileStation, as are the two getQuote
        // tasks.
        return "/customer/station/getAllMiMovingByMiStopId";
    }
}
