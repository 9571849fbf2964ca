/*
 * Reports a successful payment for an agency order through the agencyOrder paySuccess path,
 * sending a PaySuccessReq and reading the reply as BaseResBean. This class adds only a parser and
 * a path to BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.PaySuccessReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

public class PaySuccessTask extends BaseStationTask<PaySuccessReq,BaseResBean> {
    public PaySuccessTask(PaySuccessReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/paySuccess";
    }
}
