/*
 * Sends a DeleteWantTransportItemReq, from the tcstation package, to the want deleteWantInfo path
 * and parses the reply into BaseResBean. It pairs with AddWantTransportRequestTask, which calls
 * saveWantInfo under the same want prefix.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.DeleteWantTransportItemReq;

public class DeleteWantTransportRequestTask extends BaseStationTask<DeleteWantTransportItemReq,BaseResBean> {

    public DeleteWantTransportRequestTask(DeleteWantTransportItemReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        // Because of throws Exception, a malformed reply leaves this method as fastjson's
        // JSONException.
        return JSON.parseObject(response,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/want/deleteWantInfo";
    }

}
