/*
 * Keeps retCode and retMsg and also exposes them through the getResponseCode and
 * getResponseMessage overrides from BaseResponse. Both pairs of accessors read and write the same
 * two fields, so setResponseCode(1) makes getRetCode() return 1. retCode defaults to 0 until a
 * value is set.
 */
package com.renvelia.global.network;

import com.renvelia.androidbase.http.BaseResponse;

/**
 * 响应基类：retCode为1表示成功，retMsg为提示信息
 */
public class BaseResBean extends BaseResponse {

    private int retCode;
    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public int getResponseCode() {
        return retCode;
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.retCode = responseCode;
    }

    @Override
    public String getResponseMessage() {
        return retMsg;
    }

    @Override
    public void setResponseMessage(String responseMessage) {
        this.retMsg = responseMessage;
    }
}
