/*
 * Accepts an order by sending a MobileOrderOperateReq to the mobileOrderOperate path and parsing
 * the reply into BaseResBean. OrderOperateTask returns the identical path with an OrderOperateReq
 * payload, so both classes reach the same server route with different request types.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * Desc   : 接单任务类
 */

public class MobileOrderOperateTask extends BaseStationTask<MobileOrderOperateReq, BaseResBean>{
    public MobileOrderOperateTask(MobileOrderOperateReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/myOrder/mobileOrderOperate";
    }
}
