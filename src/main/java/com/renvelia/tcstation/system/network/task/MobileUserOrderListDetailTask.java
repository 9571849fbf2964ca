/*
 * Loads one customer order's detail. The base task gets a MobileUserOrderListDetailReq and a
 * callback, and the reply is decoded into MobileUserOrderListDetailRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListDetailReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListDetailRes;

/**
 * <p>   我的订单 客户订单详情 </p>
 */

public class MobileUserOrderListDetailTask extends BaseStationTask<MobileUserOrderListDetailReq, MobileUserOrderListDetailRes> {

    public MobileUserOrderListDetailTask(MobileUserOrderListDetailReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected MobileUserOrderListDetailRes parseResponse(String resStr) throws Exception {
        // A reply that is not valid JSON makes fastjson throw out of this method.
        return JSON.parseObject(resStr, MobileUserOrderListDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // Pairs with MobileUserOrderListTask, which lists orders from the queryOrderList path
        // under the same orderManage prefix.
        return "/mobileStation/orderManage/queryOrderDetail";
    }
}
