/*
 * Queries the state of a price calculation on the calc service; only BaseResBean's fields are
 * parsed, so any status field outside them is dropped.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetCalcStatusReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 查询计价状态
 */
public class GetCalcStatusTask extends BaseStationTask<GetCalcStatusReq, BaseResBean> {
    public GetCalcStatusTask(GetCalcStatusReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/getCalcStatus";
    }
}
