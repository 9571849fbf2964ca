/*
 * Uploads one identity image to the station apply endpoint and parses the reply into
 * FileUploadRes. buildMessage chooses the multipart field name from the request's file type.
 * getMethod and getContentType return the same method code 8 and image content type as the other
 * upload tasks here.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.UpdateFileReq;
import com.renvanix.mobilestation.system.network.response.FileUploadRes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileUploadTask extends BaseStationTask<UpdateFileReq, FileUploadRes> {

    public FileUploadTask(UpdateFileReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/apply/fileUpload";
    }

    @Override
    protected FileUploadRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, FileUploadRes.class);
    }

    @Override
    protected Map<String, Object> buildMessage(UpdateFileReq reqBean) {
        if (reqBean == null) {
            // A null request gives a null map, and a request without a file gives an empty one.
            return null;
        }
        Map<String, Object> params = new ConcurrentHashMap<>();
        String filedName;
        // File type "1" uses identityPositiveFile, "2" uses identityNegativeFile, and any other
        // value, such as "3", uses identityHalfFile. The file type must be non-null, because
        // equals is called on it.
        if (reqBean.getFileType().equals("1")){
            if (reqBean.getMultipartFile()==null){
                return params;
            }else {
                filedName = "identityPositiveFile";
            }
        }else if (reqBean.getFileType().equals("2")){
            if (reqBean.getMultipartFile()==null){
                return params;
            }else {
                filedName = "identityNegativeFile";
            }
        }else{
            if (reqBean.getMultipartFile()==null){
                return params;
            }else {
                filedName = "identityHalfFile";
            }
        }
        // This line is reached only when a file is present, so the value put is never null, which
        // ConcurrentHashMap would reject.
        params.put(filedName, reqBean.getMultipartFile());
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
