/*
 * Looks up goods photo paths from the order upload queryPath route, sending a QueryGoodsPhotoReq
 * and parsing the reply into QueryGoodsPhotoRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryGoodsPhotoReq;
import com.renvelia.cityexpress.system.network.response.QueryGoodsPhotoRes;
import com.renvelia.global.network.BaseStationTask;

public class QueryGoodsPhotoTask extends BaseStationTask<QueryGoodsPhotoReq,QueryGoodsPhotoRes> {

    public QueryGoodsPhotoTask(QueryGoodsPhotoReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected QueryGoodsPhotoRes parseResponse(String json) throws Exception {
        return JSON.parseObject(json,QueryGoodsPhotoRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/order/upload/queryPath";
    }
}
