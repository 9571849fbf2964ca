/*
 * Posts an OptionKppReq to the station endpoint that adds a module relation and parses the reply
 * into a BaseResBean. The request type comes from the shared global network package rather than
 * from this app's request package.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.OptionKppReq;

public class AddKppTask extends BaseStationTask<OptionKppReq, BaseResBean> {

    public AddKppTask(OptionKppReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/MoudleRel/addMobileMoudleRel";
    }

    @Override
    protected BaseResBean parseResponse(String responseText) {
        return JSON.parseObject(responseText, BaseResBean.class);
    }

}
