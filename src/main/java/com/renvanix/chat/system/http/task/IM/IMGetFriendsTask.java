/*
 * Fetches a user's roster: the single parameter userImAccount goes to searchUserRosters, and the
 * reply's object becomes a list of BaseRosterResult through GetFriendResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetFriendsRequest;
import com.renvanix.chat.system.http.response.IM.GetFriendResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：获取好友列表 <br/>
 */
public class IMGetFriendsTask extends IMBaseTask<IMGetFriendsRequest, GetFriendResponse> {

    public IMGetFriendsTask(IMGetFriendsRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetFriendResponse parseResponse(String response) {
        return JSONObject.parseObject(response, GetFriendResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/friendsController/searchUserRosters.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetFriendsRequest content) {
        if (content == null) {
            return null;
        }

        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        paramMap.put("userImAccount", content.getUserImAccount());

        return paramMap;
    }
}
