/*
 * Station task that sends a MobileOrderCancelReq to the broadcast-order cancel path and parses the
 * reply with fastjson into a plain BaseResBean. Callers therefore get back only the common
 * response fields.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileOrderCancelReq;

/**
 * 取消广播订单。司机端按单个订单号（bookbusino）取消，路径与同城快递的批量取消相同。
 */
public class MobileOrderCancelTask extends BaseStationTask<MobileOrderCancelReq, BaseResBean> {

    public MobileOrderCancelTask(MobileOrderCancelReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String result) throws Exception {
        // Declared to throw Exception, so a reply that fastjson cannot parse leaves this method as
        // an exception and no result bean is built.
        return JSON.parseObject(result, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // The path text is spelled as the server expects ("Cacel").
        return "/mobileStation/myOrder/batchCacelMobileBroadcastOrder";
    }
}
