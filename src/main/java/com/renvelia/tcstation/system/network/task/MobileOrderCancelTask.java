/*
 * Sends a MobileOrderCancelReq to the batch broadcast-cancel endpoint and decodes the reply only
 * as BaseResBean, so the caller sees nothing beyond that class's fields.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileOrderCancelReq;

/**
 * <p>Description: 取消广播</p>
 */

public class MobileOrderCancelTask extends BaseStationTask<MobileOrderCancelReq, BaseResBean> {
    public MobileOrderCancelTask(MobileOrderCancelReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This path is a batch operation, whereas MobileOrderBroadTask broadcasts through a
        // non-batch path.
        return "/operate/batchCacelMobileBroadcastOrder";
    }
}
