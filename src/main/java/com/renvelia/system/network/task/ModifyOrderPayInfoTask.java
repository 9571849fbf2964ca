/*
 * Sends a ModifyOrderPayInfoReq to the orderManage path that changes order payment details; the
 * reply is parsed into BaseResBean, so the caller learns only the base response fields.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.ModifyOrderPayInfoReq;

public class ModifyOrderPayInfoTask extends BaseStationTask<ModifyOrderPayInfoReq, BaseResBean> {
    public ModifyOrderPayInfoTask(ModifyOrderPayInfoReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    /**
     * Any parse failure from fastjson propagates, because the method declares throws Exception.
     */
    @Override
    protected BaseResBean parseResponse(String json) throws Exception {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/modifyOrderPayInfo";
    }
}
