/*
 * Uploads a file to upload.do. buildMessage puts orgFileName and Filedata into the parameter map
 * when each is present, getMethod returns 8 as IMUpdataGroupInfoTask does for its stream upload,
 * and fastjson's JSON.parseObject turns the reply into UploaderReponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.UploaderRequest;
import com.renvanix.chat.system.http.response.IM.UploaderReponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 上传文件
 */
public class UploaderTask extends IMBaseTask<UploaderRequest, UploaderReponse> {

    public UploaderTask(UploaderRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected UploaderReponse parseResponse(String returnInfo) throws Exception {
        return JSON.parseObject(returnInfo, UploaderReponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/doucmentController/upload.do";
    }

    @Override
    protected Map<String, Object> buildMessage(UploaderRequest request) {

        if (request == null) {
            return null;
        }

        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // Each field is added only when non-null, because ConcurrentHashMap rejects null values.
        // With neither field set, an empty map is returned.
        if (request.getOrgFileName() != null) {
            parameterMap.put("orgFileName", request.getOrgFileName());
        }

        if (request.getFiledata() != null) {
            parameterMap.put("Filedata", request.getFiledata());
        }

        return parameterMap;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }
}
