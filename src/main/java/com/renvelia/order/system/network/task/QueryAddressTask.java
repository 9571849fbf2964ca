/*
 * Sends a BaseOrderRequest to the address query path and parses the reply with fastjson into
 * QueryAddressResponse.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.BaseOrderRequest;
import com.renvelia.order.system.network.response.QueryAddressResponse;

/**
 * 获取常用地址列表接口请求任务
 * <p>
 */

public class QueryAddressTask extends BaseOrderTask {

    public QueryAddressTask(BaseOrderRequest request, IResponseListener responseListener){
        super(request, responseListener);
    }

    /**
     * The return type is declared as BaseResponse, although the object built is a
     * QueryAddressResponse. Callers must cast the result to reach any members beyond BaseResponse.
     */
    @Override
    protected BaseResponse parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryAddressResponse.class);
    }


    @Override
    protected String getURLPath() {
        return "/customer/address/query";
    }
}
