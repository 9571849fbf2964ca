/*
 * Books goods into stock through the stock stockIn path with a PickUpReq payload and reads the
 * reply as BaseResBean. OutOrInStockTask handles the combined stockInOut route and parses a richer
 * OutOrInStockRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.PickUpReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 描述：入库
 */
public class PickUpTask extends BaseStationTask<PickUpReq,BaseResBean>{

    public PickUpTask(PickUpReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/stockIn";
    }
}
