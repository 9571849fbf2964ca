/*
 * Confirms delivery for several orders in one call through the orderManage path, sending
 * BatchDeliveryConfirmReq and parsing the reply as BatchDeliveryConfirmRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.BatchDeliveryConfirmReq;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.response.BatchDeliveryConfirmRes;

/**
 * 批量配送接口
 */
public class BatchDeliveryConfirmTask extends BaseStationTask<BatchDeliveryConfirmReq, BatchDeliveryConfirmRes> {

    public BatchDeliveryConfirmTask(BatchDeliveryConfirmReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BatchDeliveryConfirmRes parseResponse(String response) throws Exception {
        // BatchDeliveryConfirmRes is imported from com.renvelia.system.network.response, not from
        // the cityexpress response package that most tasks here use, so its fields are defined in
        // that other package.
        return JSON.parseObject(response, BatchDeliveryConfirmRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/batchDeliveryConfirm";
    }
}
