/*
 * Runs on IMBaseTask instead of BaseOrderTask. It keeps the inherited IM base URL, targets the
 * logGroupController queryGroupChatLog.do path and decodes the reply with fastjson into
 * QueryGroupChatLogResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryGroupChatLogRequest;
import com.renvelia.order.system.network.response.QueryGroupChatLogResponse;
import com.renvanix.chat.system.http.task.IM.IMBaseTask;

import java.util.Map;

/**
 * 获取关注的协作群日志列表
 *
 */

public class QueryGroupChatLogTask extends IMBaseTask<QueryGroupChatLogRequest, QueryGroupChatLogResponse> {

    public QueryGroupChatLogTask(QueryGroupChatLogRequest request, IResponseListener responseListener) {
        super(request, responseListener);
    }

    @Override
    protected QueryGroupChatLogResponse parseResponse(String json) throws Exception {
        return JSONObject.parseObject(json, QueryGroupChatLogResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/logGroupController/queryGroupChatLog.do";
    }

    @Override
    protected Map<String, Object> buildMessage(QueryGroupChatLogRequest request) {
        // Returns null for every request, so no parameter map is built from the
        // QueryGroupChatLogRequest. By contrast, GpsTask fills a map from its request fields.
        return null;
    }
}
