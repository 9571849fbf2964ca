/*
 * Marks a wanted-pickup entry as collected by sending a DeleteWantTransportItemReq to the
 * deleteWantInfo path. fastjson turns the reply text into TakeOrderDelRes. The constructor only
 * passes the request and listener on to BaseStationTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.DeleteWantTransportItemReq;
import com.renvelia.tcstation.system.network.response.TakeOrderDelRes;

/**
 * 揽单功能-标记为已揽
 */

public class TakeOrderDelTask extends BaseStationTask<DeleteWantTransportItemReq,TakeOrderDelRes> {
    public TakeOrderDelTask(DeleteWantTransportItemReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected TakeOrderDelRes parseResponse(String str) throws Exception {
        return JSON.parseObject(str,TakeOrderDelRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/want/deleteWantInfo";
    }
}
