/*
 * Fetches one assignment's detail by sending a MobileEmerAssignListRequest, the same request type
 * that MobileEmerAssignListTask sends, and decodes the reply as MobileEmerAssignDetailRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.tcstation.system.network.response.MobileEmerAssignDetailRes;

public class MobileEmerAssignDetailTask extends BaseStationTask<MobileEmerAssignListRequest, MobileEmerAssignDetailRes> {
    public MobileEmerAssignDetailTask(MobileEmerAssignListRequest body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected MobileEmerAssignDetailRes parseResponse(String resStr) {
        return JSON.parseObject(resStr, MobileEmerAssignDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // This path is under agencyOrder, while the list task's path is under emergencyAssign, so
        // the detail and list calls go to different endpoint groups even though they share a
        // request class.
        return "/mobileStation/agencyOrder/queryDetail";
    }
}
