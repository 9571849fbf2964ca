/*
 * Deprecated platform reply that holds an AccountDetail under data rather than under object as the
 * IM replies do.
 */
package com.renvanix.chat.system.http.response.Platform;

import com.renvanix.chat.model.bean.AccountDetail;

@Deprecated
public class GetUserDetailResponse extends PlatformResponse {

    private AccountDetail data;

    public AccountDetail getData() {
        return data;
    }

    public void setData(AccountDetail data) {
        this.data = data;
    }
}
