/*
 * Requests income data from the queryIncome endpoint with a PersonalIncomeReq and parses the reply
 * into PersonalIncomeRes. PersonalIncomeDetailTask uses the sibling queryIncomeDetail path under
 * the same lowercase prefix.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.PersonalIncomeReq;
import com.renvanix.mobilestation.system.network.response.PersonalIncomeRes;

public class PersonalIncomeTask extends BaseStationTask<PersonalIncomeReq, PersonalIncomeRes> {


    public PersonalIncomeTask(PersonalIncomeReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected PersonalIncomeRes parseResponse(String responseText) throws Exception {
        // This method declares throws Exception, so a parse error propagates to whatever calls
        // parseResponse.
        return JSON.parseObject(responseText, PersonalIncomeRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobilestation/income/queryIncome";
    }


}
