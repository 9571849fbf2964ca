/*
 * Posts an UpdatePwdReq to the customer password endpoint and turns the JSON reply into a plain
 * BaseResBean. The BaseStationTask parent drives the request and calls the path and parse hooks.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.UpdatePwdReq;

/**
 * 修改密码：校验原密码后设置新密码
 */
public class UpdatePasswordTask extends BaseStationTask<UpdatePwdReq, BaseResBean> {

    public UpdatePasswordTask(UpdatePwdReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/customer/baseInfo/updatePassword";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        // Only the common result fields are read, because the reply carries no payload that this
        // task uses.
        return JSON.parseObject(responseText, BaseResBean.class);
    }
}
