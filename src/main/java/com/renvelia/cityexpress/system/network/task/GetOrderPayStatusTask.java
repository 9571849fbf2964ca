/*
 * Asks the userOrder path for an order's payment status by sending GetOrderPayStatusReq and
 * parsing the reply into GetOrderPayStatusRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetOrderPayStatusReq;
import com.renvelia.cityexpress.system.network.response.GetOrderPayStatusRes;
import com.renvelia.global.network.BaseStationTask;

//站点查询付款状态
public class GetOrderPayStatusTask extends BaseStationTask<GetOrderPayStatusReq, GetOrderPayStatusRes> {
    public GetOrderPayStatusTask(GetOrderPayStatusReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetOrderPayStatusRes parseResponse(String response) {
        // If the reply omits the status keys, the fields keep their defaults instead of causing a
        // parse failure, so callers see null or zero.
        return JSON.parseObject(response, GetOrderPayStatusRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/userOrder/getOrderPayStatus";
    }
}
