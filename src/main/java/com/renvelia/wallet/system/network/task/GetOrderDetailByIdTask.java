/*
 * Fetches an order's detail through BaseStationTask instead of BaseWalletTask, so its base URL and
 * headers come from that class rather than from the wallet overrides. It sends a
 * MobileStationOrderDetailByScheducarnoReq and parses the reply into MobileStationOrderDetailRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.MobileStationOrderDetailByScheducarnoReq;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;

public class GetOrderDetailByIdTask extends BaseStationTask<MobileStationOrderDetailByScheducarnoReq, MobileStationOrderDetailRes> {

    /**
     * 构造函数
     *
     * @param request      请求体
     * @param respListener 响应监听
     */
    public GetOrderDetailByIdTask(MobileStationOrderDetailByScheducarnoReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected MobileStationOrderDetailRes parseResponse(String responseStr) {
        // Declares no checked exception, so only fastjson's unchecked parse errors can leave this
        // method.
        return JSON.parseObject(responseStr, MobileStationOrderDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/order/queryOrderDetail";

    }
}
