/*
 * Deletes a friend: userName and currentAccount go to the delRosters path, and the reply parses
 * into DelFriendResponse, which adds no fields to IMResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMDelFriendRequest;
import com.renvanix.chat.system.http.response.IM.DelFriendResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：删除好友<br/>
 */
public class IMDelFriendTask extends IMBaseTask<IMDelFriendRequest, DelFriendResponse> {

    public IMDelFriendTask(IMDelFriendRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected DelFriendResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, DelFriendResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/friendsController/delRosters.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMDelFriendRequest content) {
        if (content == null) {
            return null;
        }
        // Both values must be non-null because ConcurrentHashMap.put throws NullPointerException
        // on a null value; a non-null request always yields exactly these two entries.
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        paramMap.put("userName", content.getUserName());
        paramMap.put("currentAccount", content.getCurrentAccount());

        return paramMap;
    }
}
