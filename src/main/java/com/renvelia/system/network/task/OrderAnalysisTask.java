/*
 * Sends an order number and its number type to the analysis path and parses the reply into
 * OrderAnalysisRes.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.OrderAnalysisReq;
import com.renvelia.system.network.response.OrderAnalysisRes;

public class OrderAnalysisTask extends BaseStationTask<OrderAnalysisReq,OrderAnalysisRes> {


    public OrderAnalysisTask(OrderAnalysisReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected OrderAnalysisRes parseResponse(String json) throws Exception {
        // Unlike most sibling tasks, this one parses into a dedicated response class rather than
        // BaseResBean, so callers can read the analysis data from the result.
        return JSON.parseObject(json,OrderAnalysisRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/analysis/orderAnalysis";
    }
}
