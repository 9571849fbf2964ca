/*
 * Request body for fetching system messages for one imAccount. It relies on the implicit default
 * constructor.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

public class IMGetSysMsgRequest extends BaseRequest {
    private String imAccount;

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }
}
