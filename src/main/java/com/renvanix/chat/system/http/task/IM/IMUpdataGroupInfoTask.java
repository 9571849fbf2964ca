/*
 * Updates a group's name and, optionally, its head portrait through updateGroupInfo.do.
 * buildMessage puts the group fields in the map, and when a portrait File is given it adds an
 * InputStream opened by getInputStream. getMethod returns 8, the same value UploaderTask uses for
 * its file upload. fastjson parses the reply into IMResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.http.request.IM.IMUpdateGroupInfoRequest;
import com.renvanix.chat.system.http.response.IM.IMResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 修改群信息（群名称、群头像）
 */
public class IMUpdataGroupInfoTask extends IMBaseTask<IMUpdateGroupInfoRequest, IMResponse> {

    public IMUpdataGroupInfoTask(IMUpdateGroupInfoRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMResponse parseResponse(String returnInfo) throws Exception {
        return JSONObject.parseObject(returnInfo, IMResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/groupController/updateGroupInfo.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMUpdateGroupInfoRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        parameterMap.put("account", request.getAccount());
        parameterMap.put("groupId", request.getGroupId());
        parameterMap.put("groupName", request.getGroupName());

        // The portrait is optional. Without it, only account, groupId and groupName are sent.
        if (request.getHeadPortrait() != null) {
            parameterMap.put("headPortrait", getInputStream(request.getHeadPortrait()));
        }

        return parameterMap;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }

    /**
     * Opens the file for reading. Any exception, such as a missing file, is logged under the tag
     * zx and null is returned instead of thrown, so callers must expect null.
     */
    public static InputStream getInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (Exception e) {
            LogCat.e("zx", e.toString());
        }
        return null;
    }
}
