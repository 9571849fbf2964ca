/*
 * Searches users by a query string via searchUsers.do, with paging. buildMessage sends the query
 * as nickaccount, together with page and row numbers converted to text and a fixed appTag.
 * parseResponse logs the raw reply at debug level before fastjson maps it onto
 * GetSearchAccountsResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.http.request.platform.SearchAccountsRequest;
import com.renvanix.chat.system.http.response.IM.GetSearchAccountsResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 查找用户
 */
public class SearchAccountsTask extends IMBaseTask<SearchAccountsRequest, GetSearchAccountsResponse> {

    public SearchAccountsTask(SearchAccountsRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetSearchAccountsResponse parseResponse(String returnInfo) throws Exception {
        // The whole response body is logged under tag zx on every parse.
        LogCat.d("zx", "SearchAccountsTask response:" + returnInfo);
        return JSONObject.parseObject(returnInfo, GetSearchAccountsResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/userController/searchUsers.do";
    }

    @Override
    protected Map<String, Object> buildMessage(SearchAccountsRequest request) {

        if (request == null) {
            return null;
        }

        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        parameterMap.put("nickaccount", request.getParam());
        // page and row go through + "", so page 2 and row 20 are sent as "2" and "20".
        parameterMap.put("page", request.getPage()+"");
        parameterMap.put("row", request.getRow()+"");
        parameterMap.put("appTag", "0001");

        return parameterMap;
    }
}
