/*
 * Response carrying a WeChat user's openid and nickname. Both stay null when the JSON leaves them
 * out.
 */
package com.renvelia.wallet.system.network.response;


/**
 * 微信用户信息
 */
public class QueryWeChatUserInfoRes extends BaseWalletResponse {

    private String openid;

    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
