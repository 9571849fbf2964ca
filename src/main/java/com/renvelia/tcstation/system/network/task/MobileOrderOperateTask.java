/*
 * Sends a MobileOrderOperateReq to the assign-cancel endpoint under /operate and parses the reply
 * as the common BaseResBean. This class does nothing to choose between the two actions its
 * description names.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileOrderOperateReq;

/**
 * <p>Description: 订单 取消/拒绝</p>
 */

public class MobileOrderOperateTask extends BaseStationTask<MobileOrderOperateReq, BaseResBean> {
    public MobileOrderOperateTask(MobileOrderOperateReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) {
        // No request field affects the path, so every MobileOrderOperateReq goes to the same
        // endpoint.
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/operate/cancleAssign";
    }
}
