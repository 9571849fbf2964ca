/*
 * HTTP task that sends one UploadLocationReq to the GPS_WEBSITE base URL under the
 * /gps/uploadLocation path and parses the JSON reply into a BaseResBean with fastjson. The method,
 * header and message builders here return null.
 */
package com.renvelia.gps;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.network.BaseResBean;

import java.util.Map;

/**
 * 把一条定位记录上传到 GPS 服务（RuntimeConfig.GPS_WEBSITE），以 GPS Token 认证
 */
public class UploadLocationTask extends BaseTask<UploadLocationReq, BaseResBean> {

    /**
     * The listener receives the task callbacks; LocationUploadMgr passes itself and matches each
     * reply to its running task.
     */
    public UploadLocationTask(UploadLocationReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonString) throws Exception {
        // Parse errors are thrown to the caller rather than caught here.
        return JSON.parseObject(jsonString, BaseResBean.class);
    }

    @Override
    protected String getBaseURL() {
        return RuntimeConfig.GPS_WEBSITE;
    }

    @Override
    protected String getURLPath() {
        return "/gps/uploadLocation";
    }

    @Override
    protected Integer getMethod() {
        return null;
    }

    @Override
    protected Map<String, String> buildHeader() {
        return null;
    }

    @Override
    protected Map<String, Object> buildMessage(UploadLocationReq request) {
        return null;
    }
}
