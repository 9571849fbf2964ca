/*
 * Fetches the wanted-pickup list for the drop-down by sending a TakeOrderListReq to the
 * queryWantList path. fastjson parses the reply into QueryWantTransportRes. The constructor hands
 * the request and the caller's IResponseListener straight to BaseStationTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.TakeOrderListReq;
import com.renvelia.tcstation.system.network.response.QueryWantTransportRes;

/**
 * 揽单功能-下面的下拉列表
 */

public class TakeOrderTask extends BaseStationTask<TakeOrderListReq,QueryWantTransportRes>  {

    private String pendingTag;

    public TakeOrderTask(TakeOrderListReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected QueryWantTransportRes parseResponse(String str) throws Exception {
        return JSON.parseObject(str,QueryWantTransportRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/want/queryWantList";
    }
}
