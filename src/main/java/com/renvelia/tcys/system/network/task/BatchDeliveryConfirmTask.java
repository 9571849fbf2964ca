package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.response.BatchDeliveryConfirmRes;
import com.renvelia.tcys.system.network.request.BatchDeliveryConfirmReq;

/**
 * The response type is imported from the com.renvelia.system package, not tcys.system like the
 * request, so edits to it affect that package too.
 */
public class BatchDeliveryConfirmTask extends BaseStationTask<BatchDeliveryConfirmReq, BatchDeliveryConfirmRes> {


    public BatchDeliveryConfirmTask(BatchDeliveryConfirmReq batchDeliveryConfirmReq, IResponseListener batchDeliveryConfirmResIResponseListener) {
        super(batchDeliveryConfirmReq, batchDeliveryConfirmResIResponseListener);
    }

    @Override
    protected BatchDeliveryConfirmRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BatchDeliveryConfirmRes.class);
    }

    @Override
    protected String getURLPath() {
        // Confirms delivery for several orders at once under the orderManage group, alongside
        // batchDepart.
        return "/mobileStation/orderManage/batchDeliveryConfirm";
    }
}
