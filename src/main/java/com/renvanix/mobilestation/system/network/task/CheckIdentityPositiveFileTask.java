/*
 * Calls the registration endpoint checkIdentityPositiveFile with a CheckIdentityPositiveFileReq
 * and maps the JSON reply onto IdentityRes. The negative-file check uses the same response type,
 * so both checks yield one result shape.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.CheckIdentityPositiveFileReq;
import com.renvanix.mobilestation.system.network.response.IdentityRes;

public class CheckIdentityPositiveFileTask extends BaseStationTask<CheckIdentityPositiveFileReq, IdentityRes> {

    public CheckIdentityPositiveFileTask(CheckIdentityPositiveFileReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileRegister/checkIdentityPositiveFile";
    }

    @Override
    protected IdentityRes parseResponse(String responseText) {
        // Only the response type differs from the generic BaseResBean tasks, and the parsing call
        // is otherwise identical.
        return JSON.parseObject(responseText, IdentityRes.class);
    }
}
