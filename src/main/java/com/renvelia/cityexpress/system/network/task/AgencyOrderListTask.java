/*
 * Queries the list of agency orders: an AgencyOrderListReq is sent to the queryList path and the
 * JSON reply is parsed into AgencyOrderListRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.cityexpress.system.network.response.AgencyOrderListRes;
import com.renvelia.global.network.BaseStationTask;

public class AgencyOrderListTask extends BaseStationTask<AgencyOrderListReq, AgencyOrderListRes> {
    public AgencyOrderListTask(AgencyOrderListReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected AgencyOrderListRes parseResponse(String response) throws Exception {
        // A key with no matching field is ignored and a field absent from the reply keeps its
        // default, so a renamed server key shows up as null or zero rather than an error.
        return JSON.parseObject(response, AgencyOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/queryList";
    }
}
