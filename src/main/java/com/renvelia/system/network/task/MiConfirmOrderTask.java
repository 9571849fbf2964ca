/*
 * Confirms an order by id on the operate path and parses the reply into BaseResBean, using the
 * same request type as LocalHandoverTask.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.BaseOrderIdReq;

public class MiConfirmOrderTask extends BaseStationTask<BaseOrderIdReq,BaseResBean> {

    public MiConfirmOrderTask(BaseOrderIdReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String json) throws Exception {
        // Throws if the text is not valid JSON, and the declared throws lets that reach the base
        // task.
        return JSON.parseObject(json,BaseResBean.class);    }

    @Override
    protected String getURLPath() {
        return "/operate/miConfirmOrder";
    }

}
