/*
 * Lists orders from the mobile station order management queryOrderList path and parses the reply
 * into MobileUserOrderListRes. MobileUserOrderListDetailTask fetches a single entry's detail from
 * queryOrderDetail under the same orderManage prefix, using its own request and result classes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListReq;
import com.renvelia.cityexpress.system.network.response.MobileUserOrderListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 手机站订单管理列表请求
 */

public class MobileUserOrderListTask extends BaseStationTask<MobileUserOrderListReq, MobileUserOrderListRes> {
    public MobileUserOrderListTask(MobileUserOrderListReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected MobileUserOrderListRes parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,MobileUserOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/queryOrderList";
    }
}
