/*
 * Submits an AddWantTransportRequestReq to the want saveWantInfo path and parses the reply into
 * BaseResBean. Request and listener pass straight to BaseStationTask, so this class only supplies
 * the parser and the path.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.AddWantTransportRequestReq;

public class AddWantTransportRequestTask extends BaseStationTask<AddWantTransportRequestReq,BaseResBean> {

    public AddWantTransportRequestTask(AddWantTransportRequestReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        // The method declares throws Exception. Any parse failure, including fastjson's
        // JSONException on malformed text, therefore propagates to whoever calls it.
        return JSON.parseObject(response,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/want/saveWantInfo";
    }

}
