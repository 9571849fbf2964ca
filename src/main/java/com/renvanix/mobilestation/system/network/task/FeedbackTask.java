/*
 * Submits a FeedbackReq through BaseBusinessManagementTask, a different base class from the
 * station tasks, and parses the reply into a BaseResBean.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseBusinessManagementTask;
import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.network.request.FeedbackReq;

public class FeedbackTask extends BaseBusinessManagementTask<FeedbackReq, BaseResBean> {


    public FeedbackTask(FeedbackReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String responseText) throws Exception {
        return JSON.parseObject(responseText, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        // This path has no leading slash, as does the other path under this base here, whereas the
        // station task paths start with one.
        return "FeedbackService/insertFeedback.do";
    }


}
