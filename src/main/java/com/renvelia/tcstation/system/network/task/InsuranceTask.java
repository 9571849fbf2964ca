/*
 * Sends an InsuranceReq to the order-policy endpoint and reads back only the common BaseResBean,
 * so callers see the result through that class's fields alone.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.InsuranceReq;

/**
 * <p>Description: 为订单投保</p>
 */

public class InsuranceTask extends BaseStationTask<InsuranceReq, BaseResBean> {

    public InsuranceTask(InsuranceReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) {
        // Only the reply text is used here; the request body is not consulted.
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/orderPolicy";
    }
}
