/*
 * Fetches group information together with its members for one account: groupId and account go to
 * getGroupInfoMembers, and the reply's object is parsed as a single GroupInfoBean.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetGroupInfoMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMGetGroupInfoMembersResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMGetGroupInfoMembersTask extends IMBaseTask<IMGetGroupInfoMembersRequest, IMGetGroupInfoMembersResponse> {

    public IMGetGroupInfoMembersTask(IMGetGroupInfoMembersRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMGetGroupInfoMembersResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, IMGetGroupInfoMembersResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/getGroupInfoMembers.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetGroupInfoMembersRequest content) {
        if (content == null) {
            return null;
        }
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // Both values are turned into strings by concatenation with an empty string, so a null
        // object becomes the text "null" and the put never throws; for example, groupId 42 is sent
        // as "42".
        paramMap.put("groupId", "" + content.getGroupId());
        paramMap.put("account", "" + content.getAccount());

        return paramMap;
    }
}
