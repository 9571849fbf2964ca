/*
 * Fetches the detail of one agency order by sending the same AgencyOrderListReq type that
 * AgencyOrderListTask uses, but to the queryDetail path, and parsing the reply as
 * MobileEmerAssignDetailRes instead of a list type.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.cityexpress.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.global.network.BaseStationTask;

public class AgencyOrderListDetailTask extends BaseStationTask<AgencyOrderListReq, MobileEmerAssignDetailRes> {
    public AgencyOrderListDetailTask(AgencyOrderListReq request, IResponseListener listener) {
        // Both arguments go to the base class unchanged; this task keeps no state of its own.
        super(request, listener);
    }

    @Override
    protected MobileEmerAssignDetailRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, MobileEmerAssignDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/queryDetail";
    }

    @Override
    public String getBaseURL() {
        // Only delegates to the superclass, so this task resolves the same base URL as tasks that
        // do not override it.
        return super.getBaseURL();
    }
}
