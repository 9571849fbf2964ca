/*
 * Response whose data is a list of BaAuthed entries, filled by fastjson through setData and left
 * null when the JSON has no data key.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.BaAuthed;

import java.util.List;

/**
 * 查询您绑定的支付渠道
 */

public class QueryBaAuthedRes extends BaseWalletResponse {
    private List<BaAuthed> data;

    public List<BaAuthed> getData() {
        return data;
    }

    public void setData(List<BaAuthed> data) {
        this.data = data;
    }
}
