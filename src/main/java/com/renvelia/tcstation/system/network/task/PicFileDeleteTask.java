/*
 * Sends a MobileStationPicFileDeleteReq to the attachment delete endpoint and reads the reply only
 * as BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationPicFileDeleteReq;

/**
 * <p>Description: 删除文件 </p>
 */
public class PicFileDeleteTask extends BaseStationTask<MobileStationPicFileDeleteReq, BaseResBean> {
    public PicFileDeleteTask(MobileStationPicFileDeleteReq body, IResponseListener callback) {
        super(body, callback);
    }

    @Override
    protected BaseResBean parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This is the only path among these tasks under /attachment. The result carries only the
        // base fields, so callers get no detail about which file was removed.
        return "/attachment/deletePicFile";
    }
}
