/*
 * Queries the list of collection-point emergency assignments from the emergencyAssign queryList
 * path and parses the reply into MobileEmerAssignListRes. MobileEmerAssignDetailTask uses the same
 * request class but targets the agencyOrder queryDetail path, so a field added to that request
 * reaches both calls.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.cityexpress.system.network.response.MobileEmerAssignListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 功能描述：代收点指派的请求
 */

public class MobileEmerAssignListTask extends BaseStationTask<MobileEmerAssignListRequest, MobileEmerAssignListRes> {

    public MobileEmerAssignListTask(MobileEmerAssignListRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected MobileEmerAssignListRes parseResponse(String json) {
        return JSON.parseObject(json, MobileEmerAssignListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/emergencyAssign/queryList";
    }
}
