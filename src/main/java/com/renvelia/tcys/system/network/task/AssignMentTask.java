/*
 * Sends a BatchEmergencyAssignRequest to the emergencyAssign batchAssign path and reads back only
 * a BaseResBean. No per-item outcome is parsed from the reply.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchEmergencyAssignRequest;

public class AssignMentTask extends BaseStationTask<BatchEmergencyAssignRequest, BaseResBean> {
    public AssignMentTask(BatchEmergencyAssignRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This is a different endpoint from BatchAssignTask, which targets userOrder batchAssign
        // with a BatchAssignReq. Choose the task by the request type and path the caller needs.
        return "/mobileStation/emergencyAssign/batchAssign";
    }

}
