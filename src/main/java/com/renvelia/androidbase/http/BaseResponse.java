package com.renvelia.androidbase.http;

import java.io.Serializable;

/**
 * @desc 响应基类
 * 响应码为ResponseCode.RESPONSE_CODE_SUCCESS时任务回调onTaskSuccess，否则回调onTaskError
 */
public abstract class BaseResponse implements Serializable {

    // 请求ID，与发出请求的任务一致
    private long reqId;
    // 响应码
    private int responseCode = ResponseCode.RESPONSE_CODE_SUCCESS;
    // 响应信息
    private String responseMessage;

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public long getRequestId() {
        return getReqId();
    }

    public void setRequestId(long requestId) {
        setReqId(requestId);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
