package com.renvelia.androidbase.http;

/**
 * @desc 通用响应监听接口
 */
public interface IResponseListener<T extends BaseResponse> {

    /**
     * 异步任务成功
     * @param response
     */
    void onTaskSuccess(T response);

    /**
     * 异步任务失败
     * @param reqId
     * @param errorCode
     * @param throwable
     */
    void onTaskError(long reqId, int errorCode, String throwable);
}
