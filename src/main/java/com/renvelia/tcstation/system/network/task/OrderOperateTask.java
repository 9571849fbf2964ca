/*
 * Sends an OrderOperateReq to the mobile order operate endpoint and decodes the reply as
 * BaseResBean. OrderRefuseTask takes the same request type but targets the refuse path.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

/**
 * <p>订单操作</p>
 */
public class OrderOperateTask extends BaseStationTask<OrderOperateReq, BaseResBean> {


	public OrderOperateTask(OrderOperateReq body, IResponseListener callback) {
		super(body, callback);
	}

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Only this path differs from OrderRefuseTask; construction and parsing are the same in
        // both.
        return "/mobileStation/myOrder/mobileOrderOperate";
    }
}
