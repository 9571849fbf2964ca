/*
 * Sends an OutOrInStockReq to a single stock in/out endpoint and decodes the answer into
 * OutOrInStockRes. This class has no branch for the in case versus the out case; both use the same
 * path and parsing.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OutOrInStockReq;
import com.renvelia.tcstation.system.network.response.OutOrInStockRes;

public class OutOrInStockTask extends BaseStationTask<OutOrInStockReq, OutOrInStockRes> {

    public OutOrInStockTask(OutOrInStockReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected OutOrInStockRes parseResponse(String resStr) {
        // fastjson fills the result by matching JSON keys to the fields of OutOrInStockRes.
        return JSON.parseObject(resStr, OutOrInStockRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/stockInOut";
    }
}
