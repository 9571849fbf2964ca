/*
 * Creates a discussion group by calling /groupController/recordGroup.do and parsing the reply into
 * RecordGroupResponse. It extends IMBaseTask rather than BaseOrderTask. Its base URL, headers and
 * error handling therefore come from IMBaseTask, not from the station-server setup used by the
 * other tasks here.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.RecordGroupRequest;
import com.renvelia.order.system.network.response.RecordGroupResponse;
import com.renvanix.chat.system.http.task.IM.IMBaseTask;

import java.util.Map;

/**
 * 创建班组用请求类
 */
public class CreateGroupTask extends IMBaseTask<RecordGroupRequest,RecordGroupResponse> {

    /**
     *
     * @param request
     *            请求类
     * @param listener
     *            成功返回监听
     */
    public CreateGroupTask(RecordGroupRequest request, IResponseListener listener) {
        super(request, listener);
    }

    /**
     * 解析响应消息
     *
     * @return RecordGroupResponse
     */
    @Override
    protected RecordGroupResponse parseResponse(String response) throws Exception {
        // Uses fastjson's JSONObject.parseObject, the same static parse that JSON exposes, and
        // malformed JSON throws JSONException.
        return JSONObject.parseObject(response,RecordGroupResponse.class);
    }

    /**
     * 创建讨论组
     */
    @Override
    protected String getURLPath() {
        return "/groupController/recordGroup.do";
    }

    /**
     * Returns null instead of building a message map from the RecordGroupRequest, and no request
     * fields are read here.
     */
    @Override
    protected Map<String, Object> buildMessage(RecordGroupRequest request) {
        return null;
    }
}
