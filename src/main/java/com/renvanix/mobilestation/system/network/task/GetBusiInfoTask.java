/*
 * Fetches station information from the login endpoint, with a plain BaseReqBean as the request
 * type, and parses the JSON reply into GetBusiInfoRes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.response.GetBusiInfoRes;

public class GetBusiInfoTask extends BaseStationTask<BaseReqBean, GetBusiInfoRes>{


    public GetBusiInfoTask(BaseReqBean reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected GetBusiInfoRes parseResponse(String responseText) {
        // The reply text maps straight onto GetBusiInfoRes, with no extra handling.
        return JSON.parseObject(responseText, GetBusiInfoRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/login/getStationInfo";
    }
}
