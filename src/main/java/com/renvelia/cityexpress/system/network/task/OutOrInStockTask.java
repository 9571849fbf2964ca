/*
 * Performs a stock-in or stock-out through the stock stockInOut path with an OutOrInStockReq
 * payload and parses the reply into OutOrInStockRes. PickUpTask covers the stock-in-only route,
 * stockIn, under the same prefix and returns just BaseResBean.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.OutOrInStockReq;
import com.renvelia.cityexpress.system.network.response.OutOrInStockRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * 描述：入库出库
 */
public class OutOrInStockTask extends BaseStationTask<OutOrInStockReq,OutOrInStockRes>{

    public OutOrInStockTask(OutOrInStockReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected OutOrInStockRes parseResponse(String json) {
        return JSON.parseObject(json,OutOrInStockRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/stockInOut";
    }
}
