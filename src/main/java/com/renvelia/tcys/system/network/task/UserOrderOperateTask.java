/*
 * Sends an OrderOperateReq to the mobile order operation path and parses the JSON reply into a
 * plain BaseResBean through fastjson. Building, dispatching and reporting the request to the
 * listener are left to BaseStationTask.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

/**
 * @see 用户订单操作
 */
public class UserOrderOperateTask extends BaseStationTask<OrderOperateReq, BaseResBean> {

    public UserOrderOperateTask(OrderOperateReq taskReq, IResponseListener listener) {
        super(taskReq, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // 用户订单操作URL
        return "/mobileStation/userOrder/mobileOrderOperate";
    }
}
