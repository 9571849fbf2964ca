/*
 * Fetches a WeChat user's profile from the WeChat API host, using an access token and openid set
 * beforehand through the setters. The reply is parsed into QueryWeChatUserInfoRes and delivered as
 * a WeChatUserInfoEvent on the default EventBus.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.event.WeChatUserInfoEvent;
import com.renvelia.wallet.system.network.request.QueryWeChatReq;
import com.renvelia.wallet.system.network.response.QueryWeChatUserInfoRes;

import org.greenrobot.eventbus.EventBus;

public class QueryWeChatUserInfoTask extends BaseWalletTask<QueryWeChatReq, QueryWeChatUserInfoRes> {

    /**
     * Both values go straight into the query string and stay null until their setters are called.
     */
    private String accessToken;
    private String openid;

    public QueryWeChatUserInfoTask(QueryWeChatReq req, IResponseListener iRequestListener) {
        super(req, iRequestListener);
    }

    @Override
    protected QueryWeChatUserInfoRes parseResponse(String response) throws Exception {
        return JSON.parseObject(response, QueryWeChatUserInfoRes.class);
    }

    @Override
    protected String getURLPath() {
        StringBuffer sb = new StringBuffer();
        sb.append("sns/userinfo");
        sb.append("?");
        // An unset token or openid becomes the text null in the path, for example
        // access_token=null&openid=null.
        sb.append("access_token=" + getAccessToken());
        sb.append("&");
        sb.append("openid=" + getOpenid());
        return sb.toString();
    }

    @Override
    public String getBaseURL() {
        return "https://api.weixin.qq.com/";
    }

    @Override
    public void onResponse(Object response) {
        // Parse errors are caught and printed, and so is a null response, whose toString throws
        // NullPointerException. In either case subscribers receive no event at all.
        try {
            QueryWeChatUserInfoRes res = parseResponse(response.toString());
            EventBus.getDefault().post(new WeChatUserInfoEvent(res));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
