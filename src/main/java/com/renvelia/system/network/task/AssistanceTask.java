/*
 * Station task that sends an AssistanceReq to the assistance apply path and parses the reply into
 * a plain BaseResBean with fastjson; the base task handles the rest of the request.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.AssistanceReq;

public class AssistanceTask extends BaseStationTask<AssistanceReq, BaseResBean> {
    public AssistanceTask(AssistanceReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String json) throws Exception {
        // Only the base fields are read, and fastjson drops any other JSON fields.
        return JSON.parseObject(json,BaseResBean.class);    }

    @Override
    protected String getURLPath() {
        return "/share/assistance/apply";
    }
}
