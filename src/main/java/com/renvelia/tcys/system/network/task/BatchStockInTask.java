/*
 * Sends a BatchPickUpReq to the stock batchStockIn path and parses the reply into BatchStockInRes
 * from the tcstation package. The request class name does not match the endpoint, so callers build
 * a BatchPickUpReq for this stock-in call.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;

public class BatchStockInTask extends BaseStationTask<BatchPickUpReq, BatchStockInRes> {
    public BatchStockInTask(BatchPickUpReq request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected BatchStockInRes parseResponse(String response) {
        // Mapping onto BatchStockInRes is by property name, and JSON keys with no matching
        // property are dropped.
        return JSON.parseObject(response, BatchStockInRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/batchStockIn";
    }
}
