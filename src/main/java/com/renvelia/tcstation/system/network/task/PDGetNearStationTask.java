/*
 * Sends a GetNearStationReq and decodes the nearby-station reply into PDNearStationListRes. Both
 * the request and the response classes come from the cityexpress package.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GetNearStationReq;
import com.renvelia.cityexpress.system.network.response.PDNearStationListRes;

/**
 * <p>抢派获取附近站点</p>
 */
public class PDGetNearStationTask extends
        BaseStationTask<GetNearStationReq, PDNearStationListRes> {

    public PDGetNearStationTask(GetNearStationReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected PDNearStationListRes parseResponse(String resStr) {
        // The whole reply body is decoded at once into the list response class.
        return JSON.parseObject(resStr, PDNearStationListRes.class);
    }

    @Override
    protected String getURLPath() {
        // Shares the mobileStation/userOrder prefix with GetOrderPayStatusTask.
        return "/mobileStation/userOrder/getNearStation";
    }

}
