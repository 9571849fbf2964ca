/*
 * Fetches one group's details: roomId is the only parameter sent to getGroupInfo, and the reply's
 * object is parsed as an OfGroupRoom through GetGroupDetailResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetGroupDetailRequest;
import com.renvanix.chat.system.http.response.IM.GetGroupDetailResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：获取群组详情 <br/>
 */
public class IMGetGroupDetailTask extends IMBaseTask<IMGetGroupDetailRequest, GetGroupDetailResponse> {

    public IMGetGroupDetailTask(IMGetGroupDetailRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetGroupDetailResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, GetGroupDetailResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/getGroupInfo.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetGroupDetailRequest content) {
        if (content == null) {
            return null;
        }
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // The key is roomId, while the other group calls here use groupId; the value goes in
        // unconverted, so a null roomId makes put throw NullPointerException.
        paramMap.put("roomId", content.getRoomId());

        return paramMap;
    }
}
