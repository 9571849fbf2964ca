/*
 * Fetches time labels from /time/lable/getTimeLabel on the station server. Its request and reply
 * types come from the cityexpress package, not the order package.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetTimeLabelReq;
import com.renvelia.cityexpress.system.network.response.GetTimeLabelRes;

/***
 * 获取时间标签
 */
public class GetTimeLabelTask extends BaseOrderTask<GetTimeLabelReq, GetTimeLabelRes> {

    public GetTimeLabelTask(GetTimeLabelReq request, IResponseListener resListener) {
        super(request, resListener);
    }

    @Override
    protected GetTimeLabelRes parseResponse(String response) throws Exception {
        // The reply is parsed into GetTimeLabelRes by field name, and malformed JSON throws
        // JSONException.
        return JSON.parseObject(response, GetTimeLabelRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/time/lable/getTimeLabel";
    }

}
