/*
 * Fetches station location data from the want service. The task sends a
 * QueryStationLocationListReq and maps the JSON reply onto QueryStationLocationListRes, which
 * lives in a different package from its request.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryStationLocationListReq;
import com.renvelia.tcstation.system.network.response.QueryStationLocationListRes;

public class QueryStationLocationListTask extends
        BaseStationTask<QueryStationLocationListReq, QueryStationLocationListRes> {

    public QueryStationLocationListTask(QueryStationLocationListReq request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryStationLocationListRes parseResponse(String respContent)
            throws Exception {
        return JSON.parseObject(respContent, QueryStationLocationListRes.class);
    }

    @Override
    protected String getURLPath() {
        // Shares the /mobileStation/want prefix with QueryWantTransportRequestTask; only the last
        // path segment differs.
        return "/mobileStation/want/getStation";
    }

}
