/*
 * Sends an order message notice. The request class comes from the tcys package and the reply class
 * from this one, and the task binds them to the sendOrderMessageNotice path.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.SendOrderMessageNoticeReq;
import com.renvelia.tcstation.system.network.response.SendOrderMessageNoticeRes;

public class SendOrderMessageNoticeTask
        extends BaseStationTask<SendOrderMessageNoticeReq, SendOrderMessageNoticeRes> {

    public SendOrderMessageNoticeTask(SendOrderMessageNoticeReq request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected SendOrderMessageNoticeRes parseResponse(String respContent)
            throws Exception {
        // fastjson builds SendOrderMessageNoticeRes from the reply; unknown keys are ignored, and
        // missing ones leave fields at their defaults.
        return JSON.parseObject(respContent, SendOrderMessageNoticeRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/order/sendOrderMessageNotice";
    }

}
