/*
 * Fetches a single agency order's detail. It takes the same AgencyOrderListReq type that
 * AgencyOrderListTask sends to queryList, but targets the agencyOrder queryDetail path and parses
 * the reply into MobileEmerAssignDetailRes. Request and listener go to BaseStationTask unchanged.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcys.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;

public class AgencyOrderListDetailTask  extends BaseStationTask<AgencyOrderListReq, MobileEmerAssignDetailRes> {


    public AgencyOrderListDetailTask(AgencyOrderListReq request, IResponseListener successListener) {
        super(request, successListener);
    }


    @Override
    protected MobileEmerAssignDetailRes parseResponse(String response) throws Exception {
        // The target class here is MobileEmerAssignDetailRes, not an agency-order type. Its
        // properties decide which JSON keys fastjson fills, and keys with no matching property are
        // ignored.
        return JSON.parseObject(response,MobileEmerAssignDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/queryDetail";
    }

    /**
     * Uses the inherited base URL, the same as every sibling task.
     */
    @Override
    public String getBaseURL() {
        return super.getBaseURL();
    }
}
