/*
 * Fetches a message list for an account by overriding IMBaseTask's hooks. buildMessage turns an
 * IMGetMessListRequest into form parameters, getURLPath names the searchHandles.do endpoint, and
 * parseResponse maps the returned JSON text onto GetMessgeListResponse with fastjson.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetMessListRequest;
import com.renvanix.chat.system.http.response.IM.GetMessgeListResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 获取消息接口
 */
public class IMGetMessTask extends IMBaseTask<IMGetMessListRequest, GetMessgeListResponse> {

    public IMGetMessTask(IMGetMessListRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetMessgeListResponse parseResponse(String returnInfo) {
        return JSONObject.parseObject(returnInfo, GetMessgeListResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/applyController/searchHandles.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetMessListRequest request) {

        if (request == null) {
            return null;
        }

        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // ConcurrentHashMap rejects null values, so isHandel is sent in its String form via + "",
        // for example true becomes "true". currentAccount is put as returned and so must not be
        // null.
        parameterMap.put("isHandel", request.isHandel() + "");
        parameterMap.put("currentAccount", request.getCurrentAccount());

        return parameterMap;
    }
}
