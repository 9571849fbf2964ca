/*
 * Sends a MobileStationAcceptOrderReq to the orderNew accept-order path and reads the JSON reply
 * into a plain BaseResBean, so no order data comes back beyond BaseResBean's own fields.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileStationAcceptOrderReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

public class AcceptOrderTask extends BaseStationTask<MobileStationAcceptOrderReq, BaseResBean> {

    public AcceptOrderTask(MobileStationAcceptOrderReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) {
        // Fastjson fills only the BaseResBean fields whose keys appear in the reply; unknown keys
        // are ignored.
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderNew/acceptOrder";
    }

}
