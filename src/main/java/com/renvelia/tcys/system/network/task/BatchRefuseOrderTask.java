/*
 * Sends a BatchRefuseOrderReq to the orderNew batchRefuseOrder path and parses the reply into
 * BatchRefuseOrderRes. It mirrors BatchAcceptOrderTask, which uses the same orderNew prefix with
 * batchAcceptOrder.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.BatchRefuseOrderReq;
import com.renvelia.tcys.system.network.response.BatchRefuseOrderRes;

public class BatchRefuseOrderTask extends BaseStationTask<BatchRefuseOrderReq, BatchRefuseOrderRes> {

    public BatchRefuseOrderTask(BatchRefuseOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchRefuseOrderRes parseResponse(String response) {
        // No throws clause is declared, but fastjson's JSONException is unchecked, so a malformed
        // reply still escapes this method as a runtime exception.
        return JSON.parseObject(response, BatchRefuseOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderNew/batchRefuseOrder";
    }


}
