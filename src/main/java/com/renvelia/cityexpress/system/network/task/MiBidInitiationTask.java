/*
 * Starts a bid through the scheduOrder miBidInitiation path with a MiBidInitiationReq payload and
 * maps the reply onto BaseResBean.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MiBidInitiationReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

public class MiBidInitiationTask extends BaseStationTask<MiBidInitiationReq,BaseResBean> {

    public MiBidInitiationTask(MiBidInitiationReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/scheduOrder/miBidInitiation";
    }

}
