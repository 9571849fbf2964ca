/*
 * Cancels broadcast mobile orders in a batch through the myOrder path, with a MobileOrderCancelReq
 * payload and a BaseResBean reply.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileOrderCancelReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 取消广播订单请求
 */

public class MobileOrderCancelTask extends BaseStationTask<MobileOrderCancelReq,BaseResBean> {
    public MobileOrderCancelTask(MobileOrderCancelReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This route pairs with the broadcastOrder path returned by MobileOrderBroadTask under the
        // same myOrder prefix.
        return "/mobileStation/myOrder/batchCacelMobileBroadcastOrder";
    }
}
