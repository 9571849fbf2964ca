/*
 * Sends an OrderOperateReq to the refuse endpoint and decodes the reply into BaseResBean, so the
 * same request type drives both this task and OrderOperateTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

/**
 * <p>拒绝订单</p>
 */
public class OrderRefuseTask extends BaseStationTask<OrderOperateReq, BaseResBean> {


	public OrderRefuseTask(OrderOperateReq body, IResponseListener callback) {
		super(body, callback);
	}

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // The refuse path is under orderNew, while OrderOperateTask's path is under myOrder.
        return "/mobileStation/orderNew/refuseOrder";
    }
}
