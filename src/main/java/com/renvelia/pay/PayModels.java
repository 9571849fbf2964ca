/*
 * Process-wide holder for the pay module's init request and Volley queue, set through the
 * package-private init that PayApi calls. getInitRequest and addTask throw IllegalStateException
 * until init has run, so init must come first.
 */
package com.renvelia.pay;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.renvelia.pay.task.InitRequest;

/**
 * 支付模块的全局数据：初始化参数（账户、系统编码、服务地址）与网络请求队列
 */
public class PayModels {

    private static final PayModels INSTANCE = new PayModels();

    private InitRequest initRequest;

    private RequestQueue requestQueue;

    private PayModels() {
    }

    public static PayModels getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes in com.renvelia.pay such as PayApi can replace the values;
     * each call overwrites both values together.
     */
    void init(InitRequest initRequest, RequestQueue requestQueue) {
        this.initRequest = initRequest;
        this.requestQueue = requestQueue;
    }

    public InitRequest getInitRequest() {
        if (initRequest == null) {
            throw new IllegalStateException("PayApi.init() must be called before paying");
        }
        return initRequest;
    }

    /**
     * 加入请求队列
     */
    public void addTask(Request<?> request) {
        if (requestQueue == null) {
            throw new IllegalStateException("PayApi.init() must be called before paying");
        }
        requestQueue.add(request);
    }
}
