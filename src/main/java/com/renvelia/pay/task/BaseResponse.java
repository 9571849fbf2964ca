/*
 * Generic envelope of a pay service reply with a return code, a message and typed data;
 * BaseTaskListener uses isSuccess to choose between onSuccess and onFailed.
 */
package com.renvelia.pay.task;

/**
 * 支付服务响应：retCode为1表示成功，data为业务数据
 */
public class BaseResponse<T> {

    public static final int RET_CODE_SUCCESS = 1;

    /**
     * An unset retCode stays 0, which isSuccess treats as failure.
     */
    private int retCode;

    private String retMsg;

    private T data;

    public boolean isSuccess() {
        return retCode == RET_CODE_SUCCESS;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
