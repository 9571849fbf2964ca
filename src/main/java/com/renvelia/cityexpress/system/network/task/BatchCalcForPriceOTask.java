/*
 * Requests a batch price calculation, sending BatchCalcForPriceReq to the calc service path and
 * reading the result into BatchCalcForPriceRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchCalcForPriceReq;
import com.renvelia.cityexpress.system.network.response.BatchCalcForPriceRes;
import com.renvelia.global.network.BaseStationTask;

//批量计价
public class BatchCalcForPriceOTask extends BaseStationTask<BatchCalcForPriceReq, BatchCalcForPriceRes> {
    public BatchCalcForPriceOTask(BatchCalcForPriceReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchCalcForPriceRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BatchCalcForPriceRes.class);
    }

    @Override
    protected String getURLPath() {
        // Unlike most tasks here, this path has no mobileStation prefix; it shares the calc prefix
        // with CostEstimatePriceTask and GetCalcStatusTask.
        return "/calc/batchCalcForPrice";
    }
}
