/*
 * Requests income detail records with a PersonalIncomeDetailReq and parses the reply into
 * PersonalIncomeDetailRes.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.PersonalIncomeDetailReq;
import com.renvanix.mobilestation.system.network.response.PersonalIncomeDetailRes;

public class PersonalIncomeDetailTask extends BaseStationTask<PersonalIncomeDetailReq, PersonalIncomeDetailRes> {
    public PersonalIncomeDetailTask(PersonalIncomeDetailReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected PersonalIncomeDetailRes parseResponse(String responseText) throws Exception {
        // This method declares throws Exception, so a parse failure is left to whatever calls
        // parseResponse.
        return JSON.parseObject(responseText, PersonalIncomeDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        // The prefix is lowercase mobilestation, unlike the mobileStation prefix of the other
        // station tasks. Server paths can be case-sensitive, so keep this spelling.
        return "/mobilestation/income/queryIncomeDetail";
    }
}
