/*
 * Uploads a file to /file/upload.do as a multipart request. buildMessage turns the request's file
 * type and file into form parts, the base task sends them using method code 8, and the reply is
 * parsed into UpdateFileRes.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 司机上传图片
 */
public class UpdateFileTask extends BaseStationTask<UpdateFileReq, UpdateFileRes> {

	public UpdateFileTask(UpdateFileReq req, IResponseListener listener) {
        super(req, listener);
	}
	
	@Override
    protected UpdateFileRes parseResponse(String jsonObj) throws Exception {
        return JSON.parseObject(jsonObj, UpdateFileRes.class);
    }

	@Override
	protected String getURLPath() {
		return "/file/upload.do";
	}
	
	@Override
	protected Integer getMethod(){
        //multipart请求
        return 8;
    }
	
	@Override
	protected Map<String, Object> buildMessage(UpdateFileReq req) {
		// A null request gives no map. Absent fields are left out rather than put, because
		// ConcurrentHashMap rejects null values.
		if(req == null) return null;
		Map<String, Object> multiPartMap = new ConcurrentHashMap<String, Object>();
		if(req.getFileType() != null)
		    multiPartMap.put("fileType", req.getFileType());
		if(req.getMultipartFile() != null)
		    multiPartMap.put("file", req.getMultipartFile());
		return multiPartMap;
	}
}
