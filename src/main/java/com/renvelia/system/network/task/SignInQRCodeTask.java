/*
 * Submits scanned QR code text to the add-sign-info path and parses the reply into
 * BaseStringResBean; GetQRCodeInfoTask uses the same response type on a neighbouring signInQRCode
 * path.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.system.network.request.SignInQRCodeReq;

public class SignInQRCodeTask extends BaseStationTask<SignInQRCodeReq, BaseStringResBean> {
    public SignInQRCodeTask(SignInQRCodeReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected BaseStringResBean parseResponse(String json) throws Exception {
        return JSON.parseObject(json, BaseStringResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/signInQRCode/addSignInfo";
    }
}
