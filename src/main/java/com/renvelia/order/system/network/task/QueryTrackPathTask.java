/*
 * Requests a GPS track: the QueryTrackPathRequest and listener go unchanged to BaseOrderTask,
 * getURLPath names the track endpoint, and parseResponse maps the raw reply text to a
 * QueryTrackPathResponse with fastjson.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryTrackPathRequest;
import com.renvelia.order.system.network.response.QueryTrackPathResponse;

public class QueryTrackPathTask extends BaseOrderTask {

    public QueryTrackPathTask(QueryTrackPathRequest req, IResponseListener callback) {
        super(req, callback);
    }

    @Override
    protected QueryTrackPathResponse parseResponse(String rawResponse) {
        return JSON.parseObject(rawResponse, QueryTrackPathResponse.class);

    }

    @Override
    protected String getURLPath() {
        return "/gpsToken/getGpsTrack";
    }

}
