/*
 * Refuses several orders in one request, the counterpart of BatchAcceptOrderTask under the same
 * orderNew prefix, and parses the reply into BatchRefuseOrderRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchRefuseOrderReq;
import com.renvelia.cityexpress.system.network.response.BatchRefuseOrderRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 批量拒单
 */
public class BatchRefuseOrderTask extends BaseStationTask<BatchRefuseOrderReq, BatchRefuseOrderRes> {

    public BatchRefuseOrderTask(BatchRefuseOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchRefuseOrderRes parseResponse(String response) {
        // There is no throws clause, yet a malformed reply still makes fastjson throw its
        // unchecked JSONException out of this method.
        return JSON.parseObject(response, BatchRefuseOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderNew/batchRefuseOrder";
    }
}
