/*
 * Calls inviteGroupMembers.do for a group. The request's group id, creator and member collection
 * are flattened into string parameters, and fastjson parses the reply into the generic IMResponse,
 * which the kick task also uses.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMAddMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMInviteGroupMembersTask extends IMBaseTask<IMAddMembersRequest, IMResponse> {

    public IMInviteGroupMembersTask(IMAddMembersRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, IMResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/inviteGroupMembers.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMAddMembersRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // Appending + "" turns groupId and creator into text before they enter the map, so a null
        // value becomes the string "null" rather than failing the put.
        parameterMap.put("groupId",request.getGroupId()+"");
        parameterMap.put("creator",request.getCreator()+"");
        // Members are sent as one value, built by StringUtil.concat with ',' as the separator,
        // under the literal key members[].
        parameterMap.put("members[]", StringUtil.concat(request.getMembers(), ','));

        return parameterMap;
    }
}
