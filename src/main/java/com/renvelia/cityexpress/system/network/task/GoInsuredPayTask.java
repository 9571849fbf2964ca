/*
 * Runs the goInsuredPay call under the customer order path and turns the server's JSON reply into
 * a GoInsuredPayRes. The request and listener go straight to BaseStationTask, and this class adds
 * only the parser and the path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GoInsuredPayReq;
import com.renvelia.cityexpress.system.network.response.GoInsuredPayRes;
import com.renvelia.global.network.BaseStationTask;

public class GoInsuredPayTask extends BaseStationTask<GoInsuredPayReq, GoInsuredPayRes> {
    public GoInsuredPayTask(GoInsuredPayReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected GoInsuredPayRes parseResponse(String json) {
        return JSON.parseObject(json, GoInsuredPayRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/goInsuredPay";
    }
}
