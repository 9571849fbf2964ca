package com.renvelia.global.network;

/**
 * 文件上传
 */
public class UploadFileReq extends BaseReqBean {

}
