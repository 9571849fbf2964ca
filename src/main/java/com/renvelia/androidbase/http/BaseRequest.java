/*
 * Abstract request base that holds only a numeric request ID.
 */
package com.renvelia.androidbase.http;

/**
 * @desc 请求基类
 */
public abstract class BaseRequest {
    
    // 请求ID
    private long reqId;

    public long getReqId() {
        return reqId;
    }
    public void setReqId(long reqId) {
        this.reqId = reqId;
    }
}
