/*
 * Invites members into an existing group. IMBaseTask supplies the IM base URL and the auth
 * headers; this class supplies the path, turns the request into parameters, and maps the JSON
 * reply onto a plain IMResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMAddMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：拉人进群 <br/>
 */
public class AddMembersTask extends IMBaseTask<IMAddMembersRequest, IMResponse> {

    public AddMembersTask(IMAddMembersRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, IMResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/inviteGroupMembers.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMAddMembersRequest content) {
        if (content == null) {
            return null;
        }
        // ConcurrentHashMap rejects null values, so a null groupId or creator, or a null result
        // from StringUtil.concat, makes put throw NullPointerException.
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // The member list goes out as one value, built by StringUtil.concat with a comma, under
        // the key members, unlike the members[] key that CreateGroupTask uses.
        paramMap.put("members", StringUtil.concat(content.getMembers(),','));
        paramMap.put("groupId", content.getGroupId());
        paramMap.put("creator", content.getCreator());

        return paramMap;
    }
}
