/*
 * Sends a BatchDepartReq to the orderManage batchDepart path and parses the reply into
 * BatchDepartRes. This class adds only the parser and the path to what BaseStationTask does with
 * the request and listener.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.BatchDepartReq;
import com.renvelia.tcys.system.network.response.BatchDepartRes;

public class BatchDepartTask extends BaseStationTask<BatchDepartReq, BatchDepartRes> {

    public BatchDepartTask(BatchDepartReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchDepartRes parseResponse(String response) throws Exception {
        // Because of throws Exception, a JSONException from malformed text is not caught here and
        // reaches the caller.
        return JSON.parseObject(response, BatchDepartRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/batchDepart";

    }

}
