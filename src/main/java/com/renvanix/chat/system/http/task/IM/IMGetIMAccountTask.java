/*
 * Looks up the IM account for a platform account: the request's id is sent as account to
 * getByPlatAccount, and the reply parses into GetIMAccountResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.system.http.request.IM.IMGetIMAccountRequest;
import com.renvanix.chat.system.http.response.IM.GetIMAccountResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类描述：获取IM账号 <br/>
 */
public class IMGetIMAccountTask extends IMBaseTask<IMGetIMAccountRequest, GetIMAccountResponse> {

    public IMGetIMAccountTask(IMGetIMAccountRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected GetIMAccountResponse parseResponse(String response) throws Exception {
        return JSONObject.parseObject(response, GetIMAccountResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/userController/getByPlatAccount.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMGetIMAccountRequest content) {
        if (content == null) {
            return null;
        }
        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        // The key is account but the value comes from getId; a null id makes put throw
        // NullPointerException, since ConcurrentHashMap refuses null values.
        paramMap.put("account", content.getId());

        return paramMap;
    }
}
