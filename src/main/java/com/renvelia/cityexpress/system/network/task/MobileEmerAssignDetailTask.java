/*
 * Fetches one agency order's detail from the agencyOrder queryDetail path and parses it into
 * MobileEmerAssignDetailRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.cityexpress.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Takes the same MobileEmerAssignListRequest type as MobileEmerAssignListTask, so one request
 * class serves both the list call and the detail call; only the path and the result type differ.
 */
public class MobileEmerAssignDetailTask extends BaseStationTask<MobileEmerAssignListRequest, MobileEmerAssignDetailRes> {

    public MobileEmerAssignDetailTask(MobileEmerAssignListRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileEmerAssignDetailRes parseResponse(String json) {
        return JSON.parseObject(json, MobileEmerAssignDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/queryDetail";
    }
}
