/*
 * Requests the agency order list from the agencyOrder queryList path and parses the reply into
 * AgencyOrderListRes. AgencyOrderListDetailTask reuses the same request type for a detail lookup,
 * so a change to AgencyOrderListReq affects both tasks.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.tcys.system.network.response.AgencyOrderListRes;

public class AgencyOrderListTask extends BaseStationTask<AgencyOrderListReq, AgencyOrderListRes> {

    public AgencyOrderListTask( AgencyOrderListReq request, IResponseListener successListener) {
        super(request, successListener);
    }


    @Override
    protected AgencyOrderListRes parseResponse(String response) throws Exception {
        // fastjson binds JSON keys to AgencyOrderListRes properties by name. Keys with no matching
        // property are ignored, and properties the reply omits keep their initial values.
        return JSON.parseObject(response,AgencyOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/queryList";
    }

}
