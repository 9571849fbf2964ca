/*
 * Fetches the fleet list through the fleet query path and parses the reply into QueryFleetListRes,
 * a dedicated response class rather than BaseResBean; the constructor forwards the request and
 * listener unchanged to the base task.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.QueryFleetListReq;
import com.renvelia.system.network.response.QueryFleetListRes;

public class QueryFleetListTask extends BaseStationTask<QueryFleetListReq, QueryFleetListRes> {

    public QueryFleetListTask(QueryFleetListReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected QueryFleetListRes parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryFleetListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/fleet/queryFleetList";
    }
}
