/*
 * Sends a GetCalcStatusReq from the cityexpress package to the calc getCalcStatus path and parses
 * the reply into BaseResBean. Only the common result fields come back.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.GetCalcStatusReq;

public class GetCalcStatusTask extends BaseStationTask<GetCalcStatusReq, BaseResBean> {
    public GetCalcStatusTask(GetCalcStatusReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // A malformed reply raises fastjson's unchecked JSONException, which passes through even
        // without a throws clause.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/getCalcStatus";
    }


}
