/*
 * Places an order on an agency's behalf by sending AgencyOrderReq to the agencyPlaceOrder path and
 * reading the reply as PlaceAnOrderRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.response.PlaceAnOrderRes;
import com.renvelia.global.network.BaseStationTask;

public class AgencyOrderTask extends BaseStationTask<AgencyOrderReq, PlaceAnOrderRes> {

    public AgencyOrderTask(AgencyOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected PlaceAnOrderRes parseResponse(String response) throws Exception {
        // The throws clause adds nothing at runtime: fastjson reports malformed JSON with its
        // unchecked JSONException, which escapes either way.
        return JSON.parseObject(response, PlaceAnOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/agencyOrder/agencyPlaceOrder";
    }
}
