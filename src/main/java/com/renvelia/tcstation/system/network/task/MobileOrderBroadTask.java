/*
 * Sends a GbOrderReq through the base station task to the broadcast endpoint and decodes the reply
 * as a plain BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GbOrderReq;

/**
 * <p>Description: 广播订单</p>
 */

public class MobileOrderBroadTask extends BaseStationTask<GbOrderReq, BaseResBean> {
    public MobileOrderBroadTask(GbOrderReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // MobileOrderCancelTask uses a separate /operate path for cancelling broadcasts.
        return "/operate/broadcastOrder";
    }
}
