/*
 * Looks up the busiBookNo for a package through the stock path, sending GetBusiBookNoByPkgReq and
 * parsing the reply into GetBusiBookNoByPkgRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GetBusiBookNoByPkgReq;
import com.renvelia.cityexpress.system.network.response.GetBusiBookNoByPkgRes;
import com.renvelia.global.network.BaseStationTask;

public class GetBusiBookNoByPkgTask extends BaseStationTask<GetBusiBookNoByPkgReq, GetBusiBookNoByPkgRes> {
    public GetBusiBookNoByPkgTask(GetBusiBookNoByPkgReq request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetBusiBookNoByPkgRes parseResponse(String response) {
        // Unknown keys in the reply are skipped, and absent ones leave the matching fields at
        // their defaults.
        return JSON.parseObject(response, GetBusiBookNoByPkgRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/stock/queryBusiBookNoByPkg";
    }
}
