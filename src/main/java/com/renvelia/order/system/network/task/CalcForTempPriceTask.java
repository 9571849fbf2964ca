/*
 * Asks the station server's /calc/calcForTempPrice endpoint for a temporary price calculation. The
 * reply is parsed into CalcForTempPriceResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.BaseOrderResponse;
import com.renvelia.order.system.network.response.CalcForTempPriceResponse;

public class CalcForTempPriceTask extends BaseOrderTask {

    public CalcForTempPriceTask(BaseOrderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    /**
     * The declared return type is BaseOrderResponse, while the object built is a
     * CalcForTempPriceResponse, so callers downcast to read the price fields.
     */
    @Override
    protected BaseOrderResponse parseResponse(String response) throws Exception {
        return JSON.parseObject(response, CalcForTempPriceResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/calcForTempPrice";
    }

}
