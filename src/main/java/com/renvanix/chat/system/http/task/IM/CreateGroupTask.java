/*
 * Creates a group: the request's member list, group name and creator become parameters for the
 * createGroup path, and the reply's object is read as a long through CreateGroupResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMCreateGroupRequest;
import com.renvanix.chat.system.http.response.IM.CreateGroupResponse;
import com.renvanix.chat.system.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：创建群组 <br/>
 */
public class CreateGroupTask extends IMBaseTask<IMCreateGroupRequest, CreateGroupResponse> {

    public CreateGroupTask(IMCreateGroupRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected CreateGroupResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, CreateGroupResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/createGroup.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMCreateGroupRequest content) {
        if (content == null) {
            return null;
        }
        // ConcurrentHashMap does not accept null values, so a null groupname or creator makes put
        // throw NullPointerException here.
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // The key keeps the literal brackets, members[], but the value is the single result of
        // StringUtil.concat with a comma, not an array of entries.
        paramMap.put("members[]", StringUtil.concat(content.getMembers(), ','));
        paramMap.put("groupname", content.getGroupname());
        paramMap.put("creator", content.getCreator());
        return paramMap;
    }
}
