/*
 * Asks /attachment/queryPicFileList for the picture files described by a
 * MobieStationQueryPicFileListReq and parses the reply into MobileStationQueryPicRes. The class
 * keeps no state of its own: it hands the request and listener to BaseStationTask and overrides
 * only the parser and the path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobieStationQueryPicFileListReq;
import com.renvelia.cityexpress.system.network.response.MobileStationQueryPicRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询图片接口
 */
public class QueryPicFIleListTask extends BaseStationTask<MobieStationQueryPicFileListReq, MobileStationQueryPicRes> {

    public QueryPicFIleListTask(MobieStationQueryPicFileListReq req, IResponseListener responseListener) {
        super(req, responseListener);
    }

    @Override
    protected MobileStationQueryPicRes parseResponse(String result) throws Exception {
        // Any exception fastjson raises on malformed text is allowed out of this method by its
        // throws clause.
        return JSON.parseObject(result, MobileStationQueryPicRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/attachment/queryPicFileList";
    }
}
