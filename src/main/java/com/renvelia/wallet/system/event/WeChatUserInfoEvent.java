/*
 * Event payload that carries a QueryWeChatUserInfoRes response. The constructor and the setter
 * store the reference as given, and the getter returns that reference.
 */
package com.renvelia.wallet.system.event;

import com.renvelia.wallet.system.network.response.QueryWeChatUserInfoRes;

public class WeChatUserInfoEvent {
    private QueryWeChatUserInfoRes weChatUserInfoRes;

    public WeChatUserInfoEvent(QueryWeChatUserInfoRes weChatUserInfoRes) {
        this.weChatUserInfoRes = weChatUserInfoRes;
    }

    public QueryWeChatUserInfoRes getWeChatUserInfoRes() {
        return weChatUserInfoRes;
    }

    public void setWeChatUserInfoRes(QueryWeChatUserInfoRes weChatUserInfoRes) {
        this.weChatUserInfoRes = weChatUserInfoRes;
    }
}
