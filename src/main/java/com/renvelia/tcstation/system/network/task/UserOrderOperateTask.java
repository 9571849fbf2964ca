/*
 * Sends an OrderOperateReq to the mobileOrderOperate path to act on an immediate-delivery order.
 * The reply is parsed only into BaseResBean. The request and listener go unchanged to
 * BaseStationTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

/**
 * 马上送的订单操作
 */

public class UserOrderOperateTask extends BaseStationTask<OrderOperateReq, BaseResBean> {
    public UserOrderOperateTask(OrderOperateReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String str) throws Exception {
        return JSON.parseObject(str,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/userOrder/mobileOrderOperate";
    }
}
