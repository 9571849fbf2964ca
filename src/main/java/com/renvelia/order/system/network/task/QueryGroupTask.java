/*
 * Uses IMBaseTask with the inherited IM base URL. It sends to the groupController queryGroup.do
 * path and maps the reply onto QueryGroupResponse through fastjson's JSONObject entry point.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryGroupRequest;
import com.renvelia.order.system.network.response.QueryGroupResponse;
import com.renvanix.chat.system.http.task.IM.IMBaseTask;

import java.util.Map;

/**
 * 根据用户Code查询关注的协作群列表
 *
 */

public class QueryGroupTask extends IMBaseTask<QueryGroupRequest,QueryGroupResponse> {

    public QueryGroupTask(QueryGroupRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected QueryGroupResponse parseResponse(String json) throws Exception {
        return JSONObject.parseObject(json,QueryGroupResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/queryGroup.do";
    }

    @Override
    protected Map<String, Object> buildMessage(QueryGroupRequest request) {
        // Returns null whatever request is passed, so this task contributes no message map of its
        // own.
        return null;
    }
}
