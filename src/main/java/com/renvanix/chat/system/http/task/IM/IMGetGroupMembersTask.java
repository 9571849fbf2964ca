/*
 * Lists a group's members as seen by one account: account and groupId go to searchGroupMembers,
 * and the reply's object is an ArrayList of BaseUser.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetGroupMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMGetGroupMembersResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：拉取群组成员 <br/>
 */
public class IMGetGroupMembersTask extends IMBaseTask<IMGetGroupMembersRequest, IMGetGroupMembersResponse> {

    public IMGetGroupMembersTask(IMGetGroupMembersRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMGetGroupMembersResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, IMGetGroupMembersResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/searchGroupMembers.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetGroupMembersRequest content) {
        if (content == null) {
            return null;
        }
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // Only account is converted to text; groupId goes in as returned, so a null groupId makes
        // the ConcurrentHashMap put throw NullPointerException, while a null account is sent as
        // "null".
        paramMap.put("account", "" + content.getAccount());
        paramMap.put("groupId", content.getGroupId());

        return paramMap;
    }
}
