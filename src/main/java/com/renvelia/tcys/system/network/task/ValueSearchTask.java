/*
 * Queries the quote list. The ValueSearchReq goes to the quote list path, and the JSON reply is
 * parsed by fastjson into a ValueSearchRes that reaches the listener. Request building and
 * dispatch come from BaseStationTask.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.ValueSearchReq;
import com.renvelia.cityexpress.system.network.response.ValueSearchRes;

public class ValueSearchTask extends BaseStationTask<ValueSearchReq, ValueSearchRes> {

    public ValueSearchTask(ValueSearchReq taskReq, IResponseListener listener) {
        super(taskReq, listener);
    }

    @Override
    protected ValueSearchRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, ValueSearchRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/queryQuoteList";
    }


}
