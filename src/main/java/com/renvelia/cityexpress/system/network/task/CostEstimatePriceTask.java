/*
 * Sends CostEstimatePriceReq to the calcForTempPrice path of the calc service and parses the JSON
 * result into CostEstimatePriceRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.CostEstimatePriceReq;
import com.renvelia.cityexpress.system.network.response.CostEstimatePriceRes;
import com.renvelia.global.network.BaseStationTask;

public class CostEstimatePriceTask extends BaseStationTask<CostEstimatePriceReq, CostEstimatePriceRes> {

    public CostEstimatePriceTask(CostEstimatePriceReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected CostEstimatePriceRes parseResponse(String response) throws Exception {
        // Keys the response class does not declare are ignored, and undeclared values never reach
        // callers.
        return JSON.parseObject(response, CostEstimatePriceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/calcForTempPrice";
    }
}
