/*
 * Removes a user from a group: imAccount and groupId go to the exitGroupUser path, and the reply
 * is read as a plain IMResponse with no payload field.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMExitGroupUserRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：用户退群 <br/>
 */
public class IMExitGroupUserTask extends IMBaseTask<IMExitGroupUserRequest, IMResponse> {

    public IMExitGroupUserTask(IMExitGroupUserRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, IMResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/exitGroupUser.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMExitGroupUserRequest content) {
        // A null request gives a null map; otherwise imAccount and groupId must both be non-null,
        // or the ConcurrentHashMap put throws NullPointerException.
        if (content == null) {
            return null;
        }

        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        paramMap.put("imAccount", content.getImAccount());
        paramMap.put("groupId", content.getGroupId());

        return paramMap;
    }
}
