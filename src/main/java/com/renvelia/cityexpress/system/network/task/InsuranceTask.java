/*
 * Sends an InsuranceReq to the orderPolicy customer order path to record goods insurance, and
 * reads the reply into the generic BaseResBean. This class adds only a parser and a path to
 * BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.InsuranceReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 商品保险
 */

public class InsuranceTask extends BaseStationTask<InsuranceReq, BaseResBean> {

    public InsuranceTask(InsuranceReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/orderPolicy";
    }
}
