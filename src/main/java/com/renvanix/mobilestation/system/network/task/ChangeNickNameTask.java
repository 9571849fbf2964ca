/*
 * Sends a ChangeNickNameReq to the customer base-info endpoint for nickname changes and parses the
 * reply into a BaseResBean. There is no buildMessage override, so the request bean goes through
 * the message building inherited from BaseStationTask.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.ChangeNickNameReq;

public class ChangeNickNameTask extends BaseStationTask<ChangeNickNameReq,BaseResBean>{

    /**
     * Despite its name, optionRemarksReq holds the nickname request that is handed to the base
     * task.
     */
    public ChangeNickNameTask(ChangeNickNameReq optionRemarksReq, IResponseListener iResponseListener) {
        super(optionRemarksReq,iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String responseText)  {
        return JSON.parseObject(responseText,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/baseInfo/changeNickName";
    }
}
