/*
 * Adapts Volley's two callbacks into onSuccess and onFailed: a parsed response whose retCode is 1
 * yields its data, while any other retCode or a transport error yields a code and a message.
 */
package com.renvelia.pay.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvelia.pay.task.BaseResponse;

/**
 * 支付请求回调：retCode为1时回调onSuccess，否则回调onFailed
 */
public abstract class BaseTaskListener<T> implements Response.Listener<BaseResponse<T>>, Response.ErrorListener {

    /**
     * 网络错误码
     */
    public static final int ERROR_CODE_NETWORK = -1;

    @Override
    public void onResponse(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFailed(response.getRetCode(), response.getRetMsg());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the HTTP status when the server answered, e.g. 500, else -1 when no HTTP response
        // came back at all.
        int code = error.networkResponse != null ? error.networkResponse.statusCode : ERROR_CODE_NETWORK;
        onFailed(code, error.getMessage());
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int errorCode, String errorMessage);
}
