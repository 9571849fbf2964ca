/*
 * Asks the server to push a message to the IM client by sending a PushMessageIMReq to the myOrder
 * pushMessageIM path, and reads the reply as BaseResBean. The constructor only hands request and
 * listener to BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.PushMessageIMReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 推送消息给IM客户端
 */
public class PushMessageIMTask extends BaseStationTask<PushMessageIMReq, BaseResBean> {
    public PushMessageIMTask(PushMessageIMReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/myOrder/pushMessageIM";
    }
}
