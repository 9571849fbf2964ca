/*
 * Changes an order's receiving policy by sending an UpdateOrderPolicyReq to the customer order
 * updateOrderPolicy path. The reply is read only as the shared BaseResBean, so no
 * endpoint-specific fields are parsed.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.UpdateOrderPolicyReq;

/**
 * 修改订单的接货策略
 */

public class UpdateOrderPolicyTask extends BaseStationTask<UpdateOrderPolicyReq, BaseResBean> {

    public UpdateOrderPolicyTask(UpdateOrderPolicyReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String str) {
        return JSON.parseObject(str,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/updateOrderPolicy";
    }
}
