/*
 * Fetches QR code information using a TCStationBaseReq from the tcstation package; the reply is
 * parsed into BaseStringResBean, the same response type SignInQRCodeTask uses, and the listener
 * goes straight to the base task.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.tcstation.system.network.request.TCStationBaseReq;

public class GetQRCodeInfoTask extends BaseStationTask<TCStationBaseReq, BaseStringResBean> {
    public GetQRCodeInfoTask(TCStationBaseReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected BaseStringResBean parseResponse(String json) throws Exception {
        return JSON.parseObject(json, BaseStringResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/signInQRCode/getQRCodeInfo";
    }
}
