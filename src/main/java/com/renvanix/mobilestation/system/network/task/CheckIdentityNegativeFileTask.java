/*
 * Calls the registration endpoint checkIdentityNegativeFile with a CheckIdentityNegativeFileReq
 * and maps the JSON reply onto IdentityRes. The positive-file check uses the same response type,
 * so both checks yield one result shape.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.CheckIdentityNegativeFileReq;
import com.renvanix.mobilestation.system.network.response.IdentityRes;

public class CheckIdentityNegativeFileTask extends BaseStationTask<CheckIdentityNegativeFileReq, IdentityRes> {

    public CheckIdentityNegativeFileTask(CheckIdentityNegativeFileReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/checkIdentityNegativeFile";
    }

    @Override
    protected IdentityRes parseResponse(String responseText) {
        // Only the response type differs from the generic BaseResBean tasks, and the parsing call
        // is otherwise identical.
        return JSON.parseObject(responseText, IdentityRes.class);
    }
}
