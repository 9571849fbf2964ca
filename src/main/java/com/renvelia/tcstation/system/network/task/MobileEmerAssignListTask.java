/*
 * Loads the assignment list. The base task is given a MobileEmerAssignListRequest and a listener,
 * and the reply is decoded into MobileEmerAssignListRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.tcstation.system.network.response.MobileEmerAssignListRes;

/**
 * <p>Description:急速分配 急速分配列表</p>
 */

public class MobileEmerAssignListTask extends BaseStationTask<MobileEmerAssignListRequest, MobileEmerAssignListRes> {
    public MobileEmerAssignListTask(MobileEmerAssignListRequest body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected MobileEmerAssignListRes parseResponse(String resStr) {
        // The same request type also drives MobileEmerAssignDetailTask; only this task's path and
        // response class make it a list query.
        return JSON.parseObject(resStr, MobileEmerAssignListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/emergencyAssign/queryList";
    }
}
