/*
 * Looks up an account by telephone number. It sends a QueryAccountByTelephoneRequest, which
 * CommonInitRequest can build from an account id and a phone number, to the station base URL. It
 * parses the reply into QueryAccountByTelephoneResponse.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

import java.util.Map;

public class QueryAccountByTelephoneTask extends BaseStationTask<QueryAccountByTelephoneRequest, QueryAccountByTelephoneResponse> {

    public QueryAccountByTelephoneTask(QueryAccountByTelephoneRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryAccountByTelephoneResponse parseResponse(String jsonString) throws Exception {
        return JSON.parseObject(jsonString,QueryAccountByTelephoneResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/account/queryAccountByTelephone";
    }

    /**
     * Returns null, the same value BaseStationTask already returns, so no message map is built
     * here either.
     */
    @Override
    protected Map<String, Object> buildMessage(QueryAccountByTelephoneRequest request) {
        return null;
    }
}
