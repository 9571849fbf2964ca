/*
 * Sends a PaySuccessReq to the agency order pay-success endpoint and reads the reply only as the
 * common BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.PaySuccessReq;

/**
 * <p>    支付成功调用次接口，通知接单     </p>
 */
public class PaySuccessTask extends BaseStationTask<PaySuccessReq, BaseResBean> {
    public PaySuccessTask(PaySuccessReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) {
        return JSON.parseObject(resStr,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Nothing here checks the payment itself; the request body goes to this path through the
        // base task.
        return "/mobileStation/agencyOrder/paySuccess";
    }
}
