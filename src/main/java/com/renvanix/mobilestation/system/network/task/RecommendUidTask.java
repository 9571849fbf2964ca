/*
 * Task that fetches a recommend code for the account in a RecommendUidReq and turns the reply text
 * into a RecommendUidRes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.RecommendUidReq;
import com.renvanix.mobilestation.system.network.response.RecommendUidRes;

/**
 * 取推荐人的推荐码，用于生成推荐注册二维码
 */
public class RecommendUidTask extends BaseStationTask<RecommendUidReq, RecommendUidRes> {

    public RecommendUidTask(RecommendUidReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        // Fixed endpoint path for this task.
        return "/recommendRegister/getRecommendUid";
    }

    @Override
    protected RecommendUidRes parseResponse(String responseText) {
        // fastjson maps the reply's JSON keys onto RecommendUidRes by property name, and malformed
        // text makes it throw.
        return JSON.parseObject(responseText, RecommendUidRes.class);
    }
}
