/*
 * Station task that sends an UpdateAccountRequest to /account/updateAccount.do and uses fastjson
 * to parse the reply into UpdateAccountResponse.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

import java.util.Map;

/**
 * 更新司机信息
 */
public class UpdateAccountTask extends BaseStationTask<UpdateAccountRequest, UpdateAccountResponse> {

    public UpdateAccountTask(UpdateAccountRequest request,
                           IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected UpdateAccountResponse parseResponse(String jsonObj) throws Exception {
        // Fastjson maps reply keys onto UpdateAccountResponse by property name; a parse failure
        // leaves through the declared Exception.
        return JSON.parseObject(jsonObj,UpdateAccountResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/account/updateAccount.do";
    }

    @Override
    protected Map<String, Object> buildMessage(UpdateAccountRequest req) {
        return null;
    }

}
