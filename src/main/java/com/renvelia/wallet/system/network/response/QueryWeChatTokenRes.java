/*
 * Response carrying a WeChat access_token and openid. Each stays null when the JSON omits it.
 */
package com.renvelia.wallet.system.network.response;


/**
 * 微信access_token
 */
public class QueryWeChatTokenRes extends BaseWalletResponse {

    private String access_token;

    private String openid;

    /**
     * The underscore in the accessor names makes fastjson bind this field to an access_token key.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
