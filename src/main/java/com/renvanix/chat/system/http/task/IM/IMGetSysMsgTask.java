/*
 * Fetches the system message list for one IM account, in the same IMBaseTask pattern: the request
 * becomes a one-entry parameter map, the path selects searchSystemMessage.do, and fastjson parses
 * the reply text into GetSysMsgResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetSysMsgRequest;
import com.renvanix.chat.system.http.response.IM.GetSysMsgResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 获取系统消息列表
 */
public class IMGetSysMsgTask extends IMBaseTask<IMGetSysMsgRequest, GetSysMsgResponse> {
    public IMGetSysMsgTask(IMGetSysMsgRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetSysMsgResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, GetSysMsgResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/applyController/searchSystemMessage.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetSysMsgRequest request) {

        if (request == null) {
            return null;
        }

        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // imAccount is put without conversion, and ConcurrentHashMap throws NullPointerException
        // on a null value, so the request needs an account set before this runs.
        parameterMap.put("imAccount", request.getImAccount());

        return parameterMap;
    }
}
