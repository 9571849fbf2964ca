/*
 * Changes an order's receiving route by sending an UpdateRouthPathInfoReq to the
 * updateRouthPathInfo path. fastjson reads the reply only into the shared BaseResBean. The
 * constructor forwards the request and listener to BaseStationTask unchanged.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.UpdateRouthPathInfoReq;

/**
 * 修改订单的接货线路
 */

public class UpdateRouthPathInfoTask extends BaseStationTask<UpdateRouthPathInfoReq, BaseResBean> {

    public UpdateRouthPathInfoTask(UpdateRouthPathInfoReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String str) {
        return JSON.parseObject(str,BaseResBean.class);
    }



    @Override
    protected String getURLPath() {
        return "/mistation/buttjoin/updateRouthPathInfo";
    }
}
