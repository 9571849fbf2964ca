/*
 * Asks the server at the checkInsured customer order path whether goods insurance should be shown,
 * with a GoodSearchReq as the payload. The reply is parsed only into the generic BaseResBean, so
 * no insurance-specific fields are read here.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.GoodSearchReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * 是否展示商品保险
 */

public class GoodInsuranceTask extends BaseStationTask<GoodSearchReq, BaseResBean> {

    public GoodInsuranceTask(GoodSearchReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/checkInsured";
    }
}
