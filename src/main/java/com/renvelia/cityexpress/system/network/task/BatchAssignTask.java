/*
 * Sends a BatchAssignReq to the userOrder batch-assign endpoint and parses the reply as
 * BaseResBean, so callers get no data beyond that class's own fields.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchAssignReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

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
        // This is not the endpoint AssignMentTask uses; that task targets the emergencyAssign
        // batch path with a different request type.
        return "/mobileStation/userOrder/batchAssign";
    }

}
