/*
 * Assigns a batch of pending mobile orders by sending a BatchMobileOrderAssignReq to the
 * batchMobileOrderAssign path; the reply carries only the generic BaseResBean.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 待完成手机订单指定
 */

public class MobileOrderAssignTask extends BaseStationTask<BatchMobileOrderAssignReq,BaseResBean>{

    public MobileOrderAssignTask(BatchMobileOrderAssignReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/myOrder/batchMobileOrderAssign";
    }
}
