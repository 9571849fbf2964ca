/*
 * Sends a GoodSearchReq to the insurance check endpoint. The reply is parsed only as the shared
 * BaseResBean, so only the fields of that class are decoded.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GoodSearchReq;

/**
 * <p>Description: 获取当前物品是否可以投保</p>
 */

public class GoodInsuranceTask extends BaseStationTask<GoodSearchReq, BaseResBean> {

    public GoodInsuranceTask(GoodSearchReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Shares the /customer/order prefix with InsuranceTask and GoInsuredPayTask, each of which
        // has its own endpoint.
        return "/customer/order/checkInsured";
    }
}
