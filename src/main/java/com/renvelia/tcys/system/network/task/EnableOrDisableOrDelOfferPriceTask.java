/*
 * Sends an EnableOrDisableOrDelOfferPriceReq to the quote quoteInfoOperate path and parses the
 * reply into BaseResBean. getURLPath returns one fixed path, so the URL does not change with the
 * request.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.EnableOrDisableOrDelOfferPriceReq;

public class EnableOrDisableOrDelOfferPriceTask extends BaseStationTask<EnableOrDisableOrDelOfferPriceReq, BaseResBean> {

    public EnableOrDisableOrDelOfferPriceTask(EnableOrDisableOrDelOfferPriceReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // Only BaseResBean fields are parsed, so nothing beyond the common fields is read from the
        // reply.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/quoteInfoOperate";
    }

}
