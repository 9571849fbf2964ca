/*
 * Sends a CalcForPriceTcysReq to the calc calcForPriceTcys path and parses the reply into the
 * shared BaseResBean. Only the common result fields are read back.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.CalcForPriceTcysReq;

public class CalcForPriceTcysTask extends BaseStationTask<CalcForPriceTcysReq, BaseResBean> {

    public CalcForPriceTcysTask(CalcForPriceTcysReq request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        return JSON.parseObject(response,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // Like the other calc paths in this package, this one lacks the mobileStation prefix that
        // most tasks here use.
        return "/calc/calcForPriceTcys";
    }

}
