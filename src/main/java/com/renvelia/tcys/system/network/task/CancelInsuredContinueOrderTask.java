/*
 * Sends a PaySuccessReq to the agencyOrder cancelInsuredContinueOrder path and parses the reply
 * into BaseResBean. The request type is shared, so changing PaySuccessReq also changes what this
 * call sends.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.PaySuccessReq;

public class CancelInsuredContinueOrderTask extends BaseStationTask<PaySuccessReq, BaseResBean> {

    public CancelInsuredContinueOrderTask(PaySuccessReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // Only the common BaseResBean fields are read back. A malformed reply surfaces as
        // fastjson's unchecked JSONException.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/cancelInsuredContinueOrder";
    }
}
