package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * User lookup: toAccount is the IM account looked up, fromAccount the asking one.
 */
public class IMGetUserInfoRequest extends BaseRequest {
    /**
     * fromAccount asks and toAccount is the IM account being looked up.
     */
    private String fromAccount;
    private String toAccount;

    public IMGetUserInfoRequest() {
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
