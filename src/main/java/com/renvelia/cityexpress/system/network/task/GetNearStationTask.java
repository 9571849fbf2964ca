/*
 * Sends a CourierQueryNearbyReq to the emergencyAssign queryUsersByLocation path, which queries
 * users by location, and reads the reply into NearStationListRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.CourierQueryNearbyReq;
import com.renvelia.cityexpress.system.network.response.NearStationListRes;
import com.renvelia.global.network.BaseStationTask;

public class GetNearStationTask extends BaseStationTask<CourierQueryNearbyReq, NearStationListRes> {
    public GetNearStationTask(CourierQueryNearbyReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected NearStationListRes parseResponse(String response) {
        // A reply whose keys do not match NearStationListRes's fields parses without error but
        // leaves those fields empty.
        return JSON.parseObject(response, NearStationListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/emergencyAssign/queryUsersByLocation";
    }
}
