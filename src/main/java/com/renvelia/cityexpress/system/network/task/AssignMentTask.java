/*
 * Assigns orders in bulk through the emergencyAssign batch path, sending a
 * BatchEmergencyAssignRequest and keeping only the common BaseResBean fields of the reply.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchEmergencyAssignRequest;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 批量指派
 */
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
        // This is a different endpoint from BatchAssignTask, which sends BatchAssignReq to the
        // userOrder batch-assign path.
        return "/mobileStation/emergencyAssign/batchAssign";
    }
}
