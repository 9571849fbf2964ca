/*
 * Lists bills still awaiting payment. It goes through the station base task instead of the wallet
 * one, on the /calc/findAllValidBillMst path with no .do suffix, and the reply becomes
 * QueryAllValidBillMstRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.QueryAllValidBillMstReq;
import com.renvelia.wallet.system.network.response.QueryAllValidBillMstRes;

/**
 * 查询待支付的账单（与tcstation同名任务同一接口）
 */
public class QueryAllValidBillMstTask extends BaseStationTask<QueryAllValidBillMstReq, QueryAllValidBillMstRes> {

    public QueryAllValidBillMstTask(QueryAllValidBillMstReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryAllValidBillMstRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryAllValidBillMstRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/findAllValidBillMst";
    }
}
