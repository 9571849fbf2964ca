/*
 * Fetches nearby stations for point-to-point orders from the userOrder getNearStation path,
 * sending a GetNearStationReq and parsing the reply into PDNearStationListRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetNearStationReq;
import com.renvelia.cityexpress.system.network.response.PDNearStationListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * @Description:获取点对点附近网点
 */
public class PDGetNearStationTask extends BaseStationTask<GetNearStationReq,PDNearStationListRes> {

    public PDGetNearStationTask(GetNearStationReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected PDNearStationListRes parseResponse(String json) {
        return JSON.parseObject(json,PDNearStationListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/userOrder/getNearStation";
    }
}
