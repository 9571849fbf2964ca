/*
 * Sends a RewardRequest to the reward calculation path on the station base URL, with
 * BaseStationTask's token handling. It parses the JSON reply into RewardResponse, which holds a
 * bill number.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class RewardTask extends BaseStationTask<RewardRequest, RewardResponse> {
    public RewardTask(RewardRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected RewardResponse parseResponse(String jsonString) throws Exception {
        return JSON.parseObject(jsonString, RewardResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/calc/reward";
    }
}
