/*
 * Looks up user information for a pair of accounts. The request's fromAccount and toAccount become
 * form parameters for searchUserInfo.do, and fastjson maps the response JSON onto
 * GetUserInfoResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetUserInfoRequest;
import com.renvanix.chat.system.http.response.IM.GetUserInfoResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMGetUserInfoTask extends IMBaseTask<IMGetUserInfoRequest, GetUserInfoResponse> {

    public IMGetUserInfoTask(IMGetUserInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetUserInfoResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, GetUserInfoResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/userController/searchUserInfo.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetUserInfoRequest request) {
        if (request == null) {
            return null;
        }
        // Both accounts go in unconverted, so each must be non-null, because ConcurrentHashMap
        // throws NullPointerException on a null value. This differs from the tasks that append +
        // "" to their values.
        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        parameterMap.put("fromAccount", request.getFromAccount());
        parameterMap.put("toAccount", request.getToAccount());
        return parameterMap;
    }
}
