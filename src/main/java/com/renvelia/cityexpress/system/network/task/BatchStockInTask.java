/*
 * Performs a batch stock-in; the request type is BatchPickUpReq rather than a stock-in request,
 * while the reply is parsed into BatchStockInRes from the tcstation response package.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchPickUpReq;
import com.renvelia.tcstation.system.network.response.BatchStockInRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 批量入库
 */
public class BatchStockInTask extends BaseStationTask<BatchPickUpReq, BatchStockInRes> {

    public BatchStockInTask(BatchPickUpReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchStockInRes parseResponse(String response) {
        // Fields missing from the reply keep their Java defaults rather than causing an error.
        return JSON.parseObject(response, BatchStockInRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/batchStockIn";
    }
}
