/*
 * Deletes a picture the user uploaded by sending a MobileStationPicFileDeleteReq to the attachment
 * deletePicFile path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileStationPicFileDeleteReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description：删除用户上传的图片
 */
public class PicFileDeleteTask extends BaseStationTask<MobileStationPicFileDeleteReq, BaseResBean> {
    public PicFileDeleteTask(MobileStationPicFileDeleteReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/attachment/deletePicFile";
    }
}
