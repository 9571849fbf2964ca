/*
 * Sends a CourierQueryNearbyReq to the emergencyAssign queryUsersByLocation path and parses the
 * reply into NearStationListRes. Whatever the class name says, the path queries users by location.
 * Both the request and the response types come from the cityexpress package.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.CourierQueryNearbyReq;
import com.renvelia.cityexpress.system.network.response.NearStationListRes;

public class GetNearStationTask extends BaseStationTask<CourierQueryNearbyReq, NearStationListRes> {
    public GetNearStationTask(CourierQueryNearbyReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected NearStationListRes parseResponse(String response) {
        // fastjson fills NearStationListRes by property name, and JSON keys with no matching
        // property are dropped.
        return JSON.parseObject(response, NearStationListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/emergencyAssign/queryUsersByLocation";
    }
}
