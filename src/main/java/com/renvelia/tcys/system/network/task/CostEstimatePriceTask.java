/*
 * Sends a CostEstimatePriceReq to the calc calcForTempPrice path and parses the reply into
 * CostEstimatePriceRes. Both types come from the cityexpress package, while the task itself lives
 * in tcys.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.CostEstimatePriceReq;
import com.renvelia.cityexpress.system.network.response.CostEstimatePriceRes;

public class CostEstimatePriceTask extends BaseStationTask<CostEstimatePriceReq, CostEstimatePriceRes> {

    public CostEstimatePriceTask(CostEstimatePriceReq request, IResponseListener resListener) {
        super(request, resListener);
    }
    @Override
    protected CostEstimatePriceRes parseResponse(String response) throws Exception {
        // Unlike CalcForPriceTcysTask, which keeps only BaseResBean, this binds the reply to a
        // dedicated class. Its declared properties are filled from matching JSON keys.
        return JSON.parseObject(response,CostEstimatePriceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/calcForTempPrice";
    }
}
