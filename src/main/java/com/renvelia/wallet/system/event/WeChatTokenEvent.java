/*
 * Event payload that carries a QueryWeChatTokenRes response. The constructor and the setter store
 * the reference as given, and the getter returns it.
 */
package com.renvelia.wallet.system.event;

import com.renvelia.wallet.system.network.response.QueryWeChatTokenRes;

public class WeChatTokenEvent {
    private QueryWeChatTokenRes weChatTokenRes;

    public WeChatTokenEvent(QueryWeChatTokenRes weChatTokenRes) {
        this.weChatTokenRes = weChatTokenRes;
    }

    public QueryWeChatTokenRes getWeChatTokenRes() {
        return weChatTokenRes;
    }

    public void setWeChatTokenRes(QueryWeChatTokenRes weChatTokenRes) {
        this.weChatTokenRes = weChatTokenRes;
    }
}
