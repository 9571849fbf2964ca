/*
 * Exchanges a WeChat OAuth authorization code, set beforehand with setCode, for an access token by
 * overriding the base URL with the WeChat API host. The reply is parsed into QueryWeChatTokenRes
 * and posted on the default EventBus as a WeChatTokenEvent.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.event.WeChatTokenEvent;
import com.renvelia.wallet.system.network.request.QueryWeChatReq;
import com.renvelia.wallet.system.network.response.QueryWeChatTokenRes;

import org.greenrobot.eventbus.EventBus;

public class QueryWeChatTokenTask extends BaseWalletTask<QueryWeChatReq, QueryWeChatTokenRes> {


    /**
     * Holds the authorization code placed in the query and stays null until setCode runs.
     */
    private String code;

    public QueryWeChatTokenTask(QueryWeChatReq req, IResponseListener iRequestListener) {
        super(req, iRequestListener);
    }

    @Override
    protected QueryWeChatTokenRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, QueryWeChatTokenRes.class);
    }

    @Override
    protected String getURLPath() {
        StringBuffer sb = new StringBuffer();
        sb.append("sns/oauth2/access_token");
        sb.append("?");
        sb.append("appid=YOUR_WECHAT_APP_ID");
        sb.append("&");
        sb.append("secret=YOUR_WECHAT_APP_SECRET");
        sb.append("&");
        // String concatenation turns an unset code into the literal text null, so setCode must be
        // called before the URL is built.
        sb.append("code=" + getCode());
        sb.append("&");
        sb.append("grant_type=authorization_code");
        return sb.toString();
    }

    @Override
    public String getBaseURL() {
        return "https://api.weixin.qq.com/";
    }

    @Override
    public void onResponse(Object response) {
        // Any failure is caught and only printed, so no event is posted. This includes a null
        // response, whose toString throws NullPointerException, and unparseable JSON.
        try {
            QueryWeChatTokenRes res = parseResponse(response.toString());
            EventBus.getDefault().post(new WeChatTokenEvent(res));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
