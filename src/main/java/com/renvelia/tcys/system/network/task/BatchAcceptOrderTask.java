/*
 * Batch counterpart of AcceptOrderTask. A BatchAcceptOrderReq goes to the orderNew
 * batchAcceptOrder path and the reply becomes BatchAcceptOrderRes, whereas AcceptOrderTask uses
 * acceptOrder and parses only BaseResBean.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.BatchAcceptOrderReq;
import com.renvelia.tcys.system.network.response.BatchAcceptOrderRes;

public class BatchAcceptOrderTask extends BaseStationTask<BatchAcceptOrderReq,BatchAcceptOrderRes> {

    public BatchAcceptOrderTask( BatchAcceptOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchAcceptOrderRes parseResponse(String response) {
        // Unlike AcceptOrderTask, this binds the reply to BatchAcceptOrderRes instead of
        // BaseResBean. Any property declared there is filled from a matching JSON key.
        return JSON.parseObject(response, BatchAcceptOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderNew/batchAcceptOrder";
    }

}
