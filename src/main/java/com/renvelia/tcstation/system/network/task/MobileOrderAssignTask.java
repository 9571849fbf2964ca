/*
 * Sends a BatchMobileOrderAssignReq to the batch assign endpoint and reads back only the shared
 * BaseResBean, so only that class's common fields are decoded.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchMobileOrderAssignReq;

/**
 * <p>Description: 急速分配 订单急速分配</p>
 */

public class MobileOrderAssignTask extends BaseStationTask<BatchMobileOrderAssignReq, BaseResBean> {
    public MobileOrderAssignTask(BatchMobileOrderAssignReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Sits under /operate alongside the broadcast and cancel-broadcast tasks, not under
        // mobileStation.
        return "/operate/batchMiOrderAssign";
    }
}
