/*
 * Finds users by location for emergency assignment, sending a QueryUsersByLocationReq and parsing
 * the JSON reply into QueryUsersByLocationRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryUsersByLocationReq;
import com.renvelia.tcstation.system.network.response.QueryUsersByLocationRes;

public class QueryUsersByLocationTask extends
        BaseStationTask<QueryUsersByLocationReq, QueryUsersByLocationRes> {

    public QueryUsersByLocationTask(QueryUsersByLocationReq request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryUsersByLocationRes parseResponse(String respContent) {
        // Declares no checked exception; a malformed body still fails, through fastjson's
        // unchecked JSONException.
        return JSON.parseObject(respContent, QueryUsersByLocationRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/emergencyAssign/queryUsersByLocation";
    }

}
