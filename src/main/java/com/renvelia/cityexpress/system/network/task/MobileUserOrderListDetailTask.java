/*
 * Loads the detail of one order from the mobile station order management queryOrderDetail path and
 * parses it into MobileUserOrderListDetailRes. It is the detail counterpart of
 * MobileUserOrderListTask, which lists orders from queryOrderList under the same orderManage
 * prefix.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListDetailReq;
import com.renvelia.cityexpress.system.network.response.MobileUserOrderListDetailRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 手机站订单管理详情请求
 */

public class MobileUserOrderListDetailTask extends BaseStationTask<MobileUserOrderListDetailReq,MobileUserOrderListDetailRes>{
    public MobileUserOrderListDetailTask(MobileUserOrderListDetailReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected MobileUserOrderListDetailRes parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,MobileUserOrderListDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/queryOrderDetail";
    }
}
