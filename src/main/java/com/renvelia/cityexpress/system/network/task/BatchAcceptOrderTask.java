/*
 * Accepts many orders in one request; unlike AcceptOrderTask, whose reply is a bare BaseResBean,
 * the reply here is parsed into BatchAcceptOrderRes, so fields beyond the common ones can be read.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchAcceptOrderReq;
import com.renvelia.cityexpress.system.network.response.BatchAcceptOrderRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 批量接受
 */
public class BatchAcceptOrderTask extends BaseStationTask<BatchAcceptOrderReq, BatchAcceptOrderRes> {

    public BatchAcceptOrderTask(BatchAcceptOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchAcceptOrderRes parseResponse(String response) {
        return JSON.parseObject(response, BatchAcceptOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        // Shares the orderNew prefix with the single acceptOrder path and with batchRefuseOrder.
        return "/mobileStation/orderNew/batchAcceptOrder";
    }
}
