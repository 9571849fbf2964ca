/*
 * Queries services and stations, choosing between two server routes by the request's item code,
 * and parses either reply into QueryMandWstationRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryMandWstationReq;
import com.renvelia.cityexpress.system.network.response.QueryMandWstationRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 描述    查询服务和网点
 */

public class QueryMandWstationTask extends BaseStationTask<QueryMandWstationReq,QueryMandWstationRes> {

    /**
     * Copied once when the task is built, so later changes to the request's item code leave the
     * chosen path unchanged.
     */
    private String itemCode;

    public QueryMandWstationTask(QueryMandWstationReq req, IResponseListener listener) {
        super(req, listener);
        // The request must be non-null here, or this call throws after super has run.
        itemCode = req.getItemCode();
    }

    @Override
    protected QueryMandWstationRes parseResponse(String json) {
        return JSON.parseObject(json,QueryMandWstationRes.class);
    }

    @Override
    protected String getURLPath() {
        // 城配
        if ("ITCYS".equals(itemCode)) {
            return "/mistation/buttjoin/queryRouthPathList";
        }

        return "/customer/station/queryMandWstation";
    }
}
