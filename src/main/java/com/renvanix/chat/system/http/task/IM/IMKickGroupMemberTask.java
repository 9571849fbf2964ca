/*
 * Calls kickGroupMember.do to remove group members. Parameters are built as in
 * IMInviteGroupMembersTask, so the two requests differ only in endpoint and request type, and both
 * parse into IMResponse with fastjson.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMRemoveMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 踢出群成员
 */
public class IMKickGroupMemberTask extends IMBaseTask<IMRemoveMembersRequest, IMResponse> {

    public IMKickGroupMemberTask(IMRemoveMembersRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, IMResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/kickGroupMember.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMRemoveMembersRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // Converting with + "" keeps null values out of the ConcurrentHashMap, which would reject
        // them. A null id is therefore sent as the text "null".
        parameterMap.put("groupId", request.getGroupId() + "");
        parameterMap.put("creator", request.getCreator() + "");
        // The member collection becomes a single value from StringUtil.concat with ',' as
        // separator, keyed members[] exactly as in the invite task.
        parameterMap.put("members[]", StringUtil.concat(request.getMembers(), ','));

        return parameterMap;
    }
}
