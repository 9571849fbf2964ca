/*
 * Uploads one image to the same apply file-upload path as FileUploadTask, but parses the reply
 * into ImageUploadRes. The multipart field is named directly after the request's file type instead
 * of being mapped from a code.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.UpdateFileReq;
import com.renvanix.mobilestation.system.network.response.ImageUploadRes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUploadTask extends BaseStationTask<UpdateFileReq, ImageUploadRes> {

    public ImageUploadTask(UpdateFileReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/apply/fileUpload";
    }

    @Override
    protected ImageUploadRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, ImageUploadRes.class);
    }

    @Override
    protected Map<String, Object> buildMessage(UpdateFileReq reqBean) {
        if (reqBean == null) {
            // A null request gives a null map, and a request without a file gives an empty one.
            return null;
        }
        Map<String, Object> params = new ConcurrentHashMap<>();
        if (reqBean.getMultipartFile() != null) {
            // A file type of identityHalfFile, for example, sends the image under that field name.
            // When a file is present, the file type must be non-null, because ConcurrentHashMap
            // rejects null keys.
            params.put(reqBean.getFileType(), reqBean.getMultipartFile());
        }
        return params;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }

    @Override
    protected String getContentType() {
        return "image/*";
    }
}
