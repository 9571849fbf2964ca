/*
 * Sends a goods item that still needs collecting to the saveWantInfo path as a TakeOrderAddReq.
 * fastjson parses the reply text into TakeOrderAddRes. The request and the caller's
 * IResponseListener go unchanged to BaseStationTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.TakeOrderAddReq;
import com.renvelia.cityexpress.system.network.response.TakeOrderAddRes;

/**
 * 揽单-添加需个揽的货物
 */

public class TakeOrderAddTask extends BaseStationTask<TakeOrderAddReq,TakeOrderAddRes> {
    public TakeOrderAddTask(TakeOrderAddReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected TakeOrderAddRes parseResponse(String str) throws Exception {
        return JSON.parseObject(str,TakeOrderAddRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/want/saveWantInfo";
    }
}
