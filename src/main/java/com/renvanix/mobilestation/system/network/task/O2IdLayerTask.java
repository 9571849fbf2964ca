/*
 * Sends an O2IdLayerReq to the registration endpoint o2IdLayer and maps the JSON reply onto
 * O2IdLayerRes. There is no buildMessage override, so the request body comes from the message
 * building inherited from BaseStationTask.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.O2IdLayerReq;
import com.renvanix.mobilestation.system.network.response.O2IdLayerRes;

public class O2IdLayerTask extends BaseStationTask<O2IdLayerReq, O2IdLayerRes>{

    public O2IdLayerTask(O2IdLayerReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected O2IdLayerRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, O2IdLayerRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/o2IdLayer";
    }
}
