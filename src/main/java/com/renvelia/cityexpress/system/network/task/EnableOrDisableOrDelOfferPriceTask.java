/*
 * A single endpoint, quoteInfoOperate, serves enabling, disabling and deleting a quote. Nothing in
 * this task chooses the action, so it must travel inside EnableOrDisableOrDelOfferPriceReq, and
 * the reply is read as the common BaseResBean.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.EnableOrDisableOrDelOfferPriceReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 启用或者禁用或者删除报价单
 */
public class EnableOrDisableOrDelOfferPriceTask extends BaseStationTask<EnableOrDisableOrDelOfferPriceReq, BaseResBean> {

    public EnableOrDisableOrDelOfferPriceTask(EnableOrDisableOrDelOfferPriceReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // Any result detail outside BaseResBean's fields is discarded by the parse.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/quoteInfoOperate";
    }
}
