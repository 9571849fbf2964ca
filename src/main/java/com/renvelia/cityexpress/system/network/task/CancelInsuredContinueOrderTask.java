/*
 * Cancels the insurance on an agency order and continues placing it; the request reuses
 * PaySuccessReq as its body, and only the common BaseResBean reply is read.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.PaySuccessReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 取消投保并继续下单
 */
public class CancelInsuredContinueOrderTask extends BaseStationTask<PaySuccessReq, BaseResBean> {
    public CancelInsuredContinueOrderTask(PaySuccessReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Sits under the agencyOrder prefix, next to the agencyPlaceOrder path used by
        // AgencyOrderTask.
        return "/mobileStation/agencyOrder/cancelInsuredContinueOrder";
    }
}
