package com.renvelia.androidbase.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renvelia.androidbase.R;
import com.renvelia.androidbase.application.IApplication;
import com.renvelia.androidbase.http.extension.VolleyEx;
import com.renvelia.androidbase.utils.LogCat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * @desc 异步网络任务基类
 * 地址为getBaseURL()+getURLPath()；请求头由buildHeader()构建；
 * buildMessage()返回null时请求体为请求对象的JSON，否则为表单参数（getMethod()为8时为multipart）；
 * 响应由parseResponse()解析，响应码为成功时回调onTaskSuccess，否则回调onTaskError。
 */
public abstract class BaseTask<T extends BaseRequest, V extends BaseResponse>
        implements Response.Listener<Object>, Response.ErrorListener {

    /** multipart请求方法
     */
    public static final int METHOD_MULTIPART = 8;
    // 超时时间
    private static final int TIMEOUT_MS = 30000;
    private static final String CHARSET = "UTF-8";
    private static final AtomicLong REQ_ID = new AtomicLong(System.currentTimeMillis());

    protected final String LOG_TAG = getClass().getSimpleName();
    protected T request;
    protected IResponseListener listener;
    private final long reqId;
    private Context context;
    private Request<String> volleyRequest;
    private boolean canceled;

    public BaseTask(T request, IResponseListener listener) {
        this.request = request;
        this.listener = listener;
        this.reqId = REQ_ID.incrementAndGet();
        if (request != null) {
            request.setReqId(reqId);
        }
    }

    /**
     * 解析响应
     */
    protected abstract V parseResponse(String jsonString) throws Exception;

    protected abstract String getBaseURL();

    protected abstract String getURLPath();

    /**
     * 请求头，null为不带请求头
     */
    protected Map<String, String> buildHeader() {
        return null;
    }

    /**
     * 请求参数，null时发送请求对象的JSON
     */
    protected Map<String, Object> buildMessage(T request) {
        return null;
    }

    /**
     * 请求方法（Request.Method），null为POST，8为multipart
     */
    protected Integer getMethod() {
        return null;
    }

    /**
     * multipart请求中文件的类型
     */
    protected String getContentType() {
        return "application/octet-stream";
    }

    public long getRequestId() {
        return reqId;
    }

    public T getRequest() {
        return request;
    }

    /**
     * 响应是否属于本任务
     */
    public boolean match(BaseResponse response) {
        return response != null && response.getReqId() == reqId;
    }

    /**
     * 请求ID（如onTaskError的reqId）是否属于本任务
     */
    public boolean match(long requestId) {
        return requestId == reqId;
    }

    /**
     * 执行任务
     */
    public void excute(Context context) {
        this.context = context.getApplicationContext();
        canceled = false;
        Map<String, String> header = buildHeader();
        Map<String, Object> message = buildMessage(request);
        Integer method = getMethod();
        String url = getBaseURL() + getURLPath();
        LogCat.d(LOG_TAG, "request:" + url);
        volleyRequest = new TaskRequest(method == null ? Request.Method.POST : method, url, header, message);
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        volleyRequest.setShouldCache(false);
        RequestQueue queue = IApplication.getRequestQueue();
        if (queue == null) {
            queue = VolleyEx.newRequestQueue(this.context);
        }
        queue.add(volleyRequest);
    }

    /**
     * 取消任务，取消后不再回调
     */
    public void cancel() {
        canceled = true;
        if (volleyRequest != null) {
            volleyRequest.cancel();
        }
    }

    @Override
    public void onResponse(Object responseBody) {
        if (canceled || listener == null) {
            return;
        }
        String jsonString = responseBody == null ? null : responseBody.toString();
        LogCat.d(LOG_TAG, "response:" + jsonString);
        V response;
        try {
            response = parseResponse(jsonString);
        } catch (Exception e) {
            LogCat.e(LOG_TAG, "parse error:" + e);
            response = null;
        }
        if (response == null) {
            listener.onTaskError(reqId, ResponseCode.RESPONSE_ERROR_PARSE, getString(R.string.base_error_parse));
            return;
        }
        response.setReqId(reqId);
        if (response.getResponseCode() == ResponseCode.RESPONSE_CODE_SUCCESS) {
            listener.onTaskSuccess(response);
        } else {
            listener.onTaskError(reqId, response.getResponseCode(), response.getResponseMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (canceled || listener == null) {
            return;
        }
        LogCat.e(LOG_TAG, "error:" + volleyError);
        int code;
        int text;
        if (volleyError instanceof TimeoutError) {
            code = ResponseCode.RESPONSE_ERROR_TIMEOUT;
            text = R.string.base_error_timeout;
        } else if (volleyError instanceof AuthFailureError) {
            code = ResponseCode.RESPONSE_ERROR_AUTH;
            text = R.string.base_error_auth;
        } else if (volleyError instanceof ServerError) {
            code = ResponseCode.RESPONSE_ERROR_SERVER;
            text = R.string.base_error_server;
        } else if (volleyError instanceof NoConnectionError || volleyError instanceof NetworkError) {
            code = ResponseCode.RESPONSE_ERROR_NETWORK;
            text = R.string.base_error_network;
        } else if (volleyError instanceof ParseError) {
            code = ResponseCode.RESPONSE_ERROR_PARSE;
            text = R.string.base_error_parse;
        } else {
            code = ResponseCode.RESPONSE_ERROR_DEFAULT;
            text = R.string.base_error_default;
        }
        listener.onTaskError(reqId, code, getString(text));
    }

    private String getString(int res) {
        return context == null ? "" : context.getString(res);
    }

    /**
     * 任务对应的Volley请求
     */
    private class TaskRequest extends Request<String> {

        private final Map<String, String> header;
        private final Map<String, Object> message;
        private final boolean multipart;
        private final String boundary = "----BaseTask" + System.nanoTime();

        TaskRequest(int method, String url, Map<String, String> header, Map<String, Object> message) {
            super(method == METHOD_MULTIPART ? Method.POST : method, url, BaseTask.this);
            this.header = header;
            this.message = message;
            this.multipart = method == METHOD_MULTIPART;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return header == null ? new HashMap<String, String>() : header;
        }

        @Override
        public String getBodyContentType() {
            if (multipart) {
                return "multipart/form-data; boundary=" + boundary;
            }
            if (message != null) {
                return "application/x-www-form-urlencoded; charset=" + CHARSET;
            }
            return "application/json; charset=" + CHARSET;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            try {
                if (multipart) {
                    return multipartBody();
                }
                if (message != null) {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Object> entry : message.entrySet()) {
                        if (sb.length() > 0) {
                            sb.append('&');
                        }
                        sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
                    }
                    return sb.toString().getBytes(CHARSET);
                }
                return (request == null ? "{}" : JSON.toJSONString(request)).getBytes(CHARSET);
            } catch (IOException e) {
                throw new AuthFailureError(e.getMessage());
            }
        }

        private byte[] multipartBody() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (message != null) {
                for (Map.Entry<String, Object> entry : message.entrySet()) {
                    Object value = entry.getValue();
                    out.write(("--" + boundary + "\r\n").getBytes(CHARSET));
                    if (value instanceof File || value instanceof InputStream || value instanceof byte[]) {
                        String fileName = value instanceof File ? ((File) value).getName() : entry.getKey();
                        out.write(("Content-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"; filename=\"" + fileName + "\"\r\n").getBytes(CHARSET));
                        out.write(("Content-Type: " + getContentType() + "\r\n\r\n").getBytes(CHARSET));
                        if (value instanceof byte[]) {
                            out.write((byte[]) value);
                        } else {
                            InputStream in = value instanceof File ? new FileInputStream((File) value) : (InputStream) value;
                            try {
                                byte[] buf = new byte[8192];
                                int n;
                                while ((n = in.read(buf)) != -1) {
                                    out.write(buf, 0, n);
                                }
                            } finally {
                                in.close();
                            }
                        }
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes(CHARSET));
                        out.write(String.valueOf(value).getBytes(CHARSET));
                    }
                    out.write("\r\n".getBytes(CHARSET));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            return out.toByteArray();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            onResponse(response);
        }
    }
}
