/*
 * Sends a friend request to the applyController path with the two names aname and qname, and
 * parses the reply into AddFriendResponse, whose object is a BaseResult.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMAddFriendRequest;
import com.renvanix.chat.system.http.response.IM.AddFriendResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：添加好友 <br/>
 */
public class IMAddFriendTask extends IMBaseTask<IMAddFriendRequest, AddFriendResponse> {

    public IMAddFriendTask(IMAddFriendRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected AddFriendResponse parseResponse(String response) {
        return JSONObject.parseObject(response, AddFriendResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/applyController/friendAthentication.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMAddFriendRequest content) {
        // A null request yields a null parameter map instead of an exception.
        if (content == null) {
            return null;
        }

        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        paramMap.put("aname", content.getAname());
        paramMap.put("qname", content.getQname());

        return paramMap;
    }
}
