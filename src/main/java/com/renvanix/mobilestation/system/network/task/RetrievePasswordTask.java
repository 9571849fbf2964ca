/*
 * Task that sends a RetrievePasswordReq and reads the reply as a plain BaseResBean with no extra
 * fields.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RetrievePasswordReq;

/**
 * 忘记密码：凭短信验证码（tokenId + verifyCode）为帐号设置新密码
 */
public class RetrievePasswordTask extends BaseStationTask<RetrievePasswordReq, BaseResBean> {

    public RetrievePasswordTask(RetrievePasswordReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        // Fixed endpoint path for this task.
        return "/customer/baseInfo/retrievePassword";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        // Parses into the base bean, so fastjson ignores any extra keys in the reply, and
        // malformed text makes it throw.
        return JSON.parseObject(responseText, BaseResBean.class);
    }
}
