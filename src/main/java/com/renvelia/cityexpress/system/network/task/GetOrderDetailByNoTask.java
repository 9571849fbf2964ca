/*
 * Fetches an order's detail by its express number through the myOrder path; the request type is
 * the one the other detail tasks use, but the reply is parsed into
 * MobileStationOrderDetailByNoRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderDetailByNoRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 根据快件号获取订单详情
 */
public class GetOrderDetailByNoTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailByNoRes> {
    public GetOrderDetailByNoTask(MobileStationOrderDetailReq request, IResponseListener listener) {
        super(request, listener);
    }


    @Override
    protected MobileStationOrderDetailByNoRes parseResponse(String response) {
        return JSON.parseObject(response, MobileStationOrderDetailByNoRes.class);
    }

    @Override
    protected String getURLPath() {
        // This is the third queryOrderDetail path, alongside the orderNew and orderManage ones.
        return "/mobileStation/myOrder/queryOrderDetail";
    }
}
