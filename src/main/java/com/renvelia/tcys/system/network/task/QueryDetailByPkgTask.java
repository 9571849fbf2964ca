/*
 * Station task that sends a package number to the stock detail path and parses the JSON reply into
 * a QueryDetailByPkgRes with fastjson.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.QueryDetailByPkgReq;
import com.renvelia.tcys.system.network.response.QueryDetailByPkgRes;

/**
 * 按包裹号查询包裹的上一站和下一站信息
 */
public class QueryDetailByPkgTask extends BaseStationTask<QueryDetailByPkgReq, QueryDetailByPkgRes> {

    public QueryDetailByPkgTask(QueryDetailByPkgReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryDetailByPkgRes parseResponse(String result) {
        // This override declares no checked exception; fastjson's JSONException is unchecked, so a
        // reply that cannot be parsed still leaves this method as an exception.
        return JSON.parseObject(result, QueryDetailByPkgRes.class);
    }

    @Override
    protected String getURLPath() {
        // Same stock group as the package lookup of the courier module (queryBusiBookNoByPkg).
        return "/mobileStation/stock/queryDetailByPkg";
    }
}
