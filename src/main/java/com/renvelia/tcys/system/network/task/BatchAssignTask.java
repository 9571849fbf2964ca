/*
 * Sends a BatchAssignReq from the cityexpress package to the userOrder batchAssign path and parses
 * the reply into BaseResBean. Request and listener pass unchanged to BaseStationTask.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchAssignReq;

public class BatchAssignTask extends BaseStationTask<BatchAssignReq, BaseResBean> {

    public BatchAssignTask(BatchAssignReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This shares the batchAssign name with AssignMentTask's emergencyAssign path. The
        // userOrder prefix makes them two distinct endpoints.
        return "/mobileStation/userOrder/batchAssign";
    }


}
