/*
 * Sends a MobileStationAcceptOrderReq to the orderNew acceptOrder path and parses the reply into
 * the shared BaseResBean. Request and listener go unchanged to BaseStationTask; this class adds
 * only the parser and the path.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;

public class AcceptOrderTask extends BaseStationTask<MobileStationAcceptOrderReq, BaseResBean> {

    public AcceptOrderTask( MobileStationAcceptOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // fastjson maps the reply's JSON keys onto BaseResBean properties by name. Malformed text
        // throws fastjson's unchecked JSONException, so the method needs no throws clause.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderNew/acceptOrder";
    }

}
