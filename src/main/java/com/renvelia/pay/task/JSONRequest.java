/*
 * Volley request that POSTs a BaseRequest as JSON and parses the reply into BaseResponse<T> with
 * fastjson. getBody serialises the request object; parseNetworkResponse decodes the bytes with the
 * charset from the headers and parses them with the TypeReference from getReference;
 * deliverResponse passes a non-null result to the success listener and turns null into a
 * ServerError. Subclasses override getReference with a concrete type so that T is resolved.
 */
package com.renvelia.pay.task;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renvelia.pay.base.BaseTaskListener;

import java.io.UnsupportedEncodingException;

public class JSONRequest<T> extends Request<BaseResponse<T>> {
    private static final String TAG = "JSONRequest";
    private Response.Listener<BaseResponse<T>> listener;
    private BaseRequest request;

    public JSONRequest(BaseRequest request, Response.Listener<BaseResponse<T>> listener, Response.ErrorListener errorListener) {
        // The full address is read once, at construction, so the InitRequest in PayModels must
        // already be set.
        super(Method.POST, request.getUrl(), errorListener);

        this.listener = listener;
        this.request = request;

        try {
            // 30 s timeout with zero retries and no backoff, so Volley's retry policy never sends
            // a payment request a second time.
            setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0f));
        } catch (Exception e) {

        }
    }

    public JSONRequest(BaseRequest request, BaseTaskListener<T> listener) {
        // The BaseTaskListener serves as both the success and the error listener.
        this(request, listener, listener);
    }

    @Override
    protected Response<BaseResponse<T>> parseNetworkResponse(NetworkResponse response) {
        Log.d(TAG, "URL: " + request.getUrl());
        String jsonString;
        try {
            jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset when the header names one Java does not
            // support.
            jsonString = new String(response.data);
        }
        Log.d(TAG, "Response: " + jsonString);
        // A body that fastjson parses to null reaches deliverResponse as null and is reported as a
        // ServerError.
        return Response.success(
                JSON.<BaseResponse<T>>parseObject(jsonString, getReference()),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected TypeReference<BaseResponse<T>> getReference() {
        return new TypeReference<BaseResponse<T>>() {
        };
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Log.d(TAG, "URL: " + request.getUrl());
        if (request != null) {
            String body = JSON.toJSONString(request);
            try {
                // Volley's getParamsEncoding defaults to UTF-8, the same charset
                // getBodyContentType announces.
                return body.getBytes(getParamsEncoding());
            } catch (UnsupportedEncodingException e) {
                deliverError(new ParseError(e));
                Log.e(TAG, e.getMessage());
            }
        }
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    protected void deliverResponse(BaseResponse<T> response) {
        if (response == null) {
            deliverError(new ServerError());
        } else {
            listener.onResponse(response);
        }
    }
}
