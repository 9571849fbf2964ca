/*
 * Submits a GoInsuredPayReq to the insured-pay endpoint and decodes the reply into
 * GoInsuredPayRes. The constructor only hands the body and the callback to the base task.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GoInsuredPayReq;
import com.renvelia.tcstation.system.network.response.GoInsuredPayRes;

/**
 * <p>Description:申请投保 返回成功</p>
 */
public class GoInsuredPayTask extends BaseStationTask<GoInsuredPayReq, GoInsuredPayRes> {
    public GoInsuredPayTask(GoInsuredPayReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected GoInsuredPayRes parseResponse(String resStr) {
        // GoodInsuranceTask and InsuranceTask read only the common BaseResBean, but this task
        // parses into its own response class.
        return JSON.parseObject(resStr, GoInsuredPayRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/goInsuredPay";
    }
}
