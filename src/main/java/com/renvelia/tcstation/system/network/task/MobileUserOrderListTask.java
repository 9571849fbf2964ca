/*
 * Fetches the customer order list from a fixed path and decodes it into MobileUserOrderListRes,
 * the same result class that NewMobileUserOrderListTask produces.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileUserOrderListReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListRes;

/**
 * <p> 我的订单 客户订单管理</p>
 */

public class MobileUserOrderListTask extends BaseStationTask<MobileUserOrderListReq, MobileUserOrderListRes> {

    public MobileUserOrderListTask(MobileUserOrderListReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected MobileUserOrderListRes parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, MobileUserOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        // The path is fixed here, whereas NewMobileUserOrderListTask picks one of several paths
        // from a flag in its request.
        return "/mobileStation/orderManage/queryOrderList";
    }
}
