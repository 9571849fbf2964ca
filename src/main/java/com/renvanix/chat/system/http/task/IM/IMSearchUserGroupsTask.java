/*
 * Searches groups for an account via searchUserGroups.do. It sends the account and an optional
 * type, and fastjson parses the JSON reply into SearchUserGroupsResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMSearchUserGroupsRequest;
import com.renvanix.chat.system.http.response.IM.SearchUserGroupsResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明：查询群组
 */
public class IMSearchUserGroupsTask extends IMBaseTask<IMSearchUserGroupsRequest, SearchUserGroupsResponse> {

    public IMSearchUserGroupsTask(IMSearchUserGroupsRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected SearchUserGroupsResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, SearchUserGroupsResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/searchUserGroups.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMSearchUserGroupsRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        parameterMap.put("account", request.getAccount());
        // type is optional. It is added only when non-null, because ConcurrentHashMap.put throws
        // NullPointerException on a null value, and when it is absent the request carries only the
        // account.
        if (request.getType() != null) {
            parameterMap.put("type", request.getType());
        }
        return parameterMap;
    }
}
