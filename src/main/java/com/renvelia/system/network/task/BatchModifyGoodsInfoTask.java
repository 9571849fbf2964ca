/*
 * Sends a batch goods-info change to the myOrder batch path; the caller passes the request and a
 * listener to the constructor, and the reply is parsed into BaseResBean, so only its base fields
 * are available.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.BatchModifyGoodsInfoReq;

public class BatchModifyGoodsInfoTask extends BaseStationTask<BatchModifyGoodsInfoReq, BaseResBean> {
    public BatchModifyGoodsInfoTask(BatchModifyGoodsInfoReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String json) throws Exception {
        // Malformed JSON makes fastjson throw, and the declared throws passes that on to the
        // caller.
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/myOrder/batchModifyGoodsInfo";
    }
}
