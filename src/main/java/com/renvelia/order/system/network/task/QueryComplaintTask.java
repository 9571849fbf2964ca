/*
 * Posts a QueryComplaintRequest to the complaint query path and decodes the JSON reply into
 * QueryComplaintResponse. The class extends BaseOrderTask as a raw type, so the covariant return
 * here is its only typed link to the response.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryComplaintRequest;
import com.renvelia.order.system.network.response.QueryComplaintResponse;

public class QueryComplaintTask extends BaseOrderTask {

    public QueryComplaintTask(QueryComplaintRequest request, IResponseListener responseListener){
        super(request, responseListener);
    }

    @Override
    protected QueryComplaintResponse parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryComplaintResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/complaint/query";
    }
}
