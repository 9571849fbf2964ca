/*
 * Runs the price and pickup quote query by sending a ValueSearchReq to the queryQuoteList path.
 * fastjson parses the reply text into ValueSearchRes. The constructor only forwards the request
 * and listener to BaseStationTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.ValueSearchReq;
import com.renvelia.cityexpress.system.network.response.ValueSearchRes;

/**
 * 询价/询个揽
 */

public class ValueSearchTask extends BaseStationTask<ValueSearchReq,ValueSearchRes> {
    public ValueSearchTask(ValueSearchReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected ValueSearchRes parseResponse(String str) throws Exception {
        return JSON.parseObject(str,ValueSearchRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/queryQuoteList";
    }
}
