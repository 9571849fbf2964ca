/*
 * Request body for fetching a message list, with a handled flag and the current account.
 * InitIMRequest.initIMGetMessListRequest sets both fields.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

public class IMGetMessListRequest extends BaseRequest {
    /**
     * A primitive boolean, so it reads false when never set, never null.
     */
    private boolean isHandel;
    private String currentAccount;

    public IMGetMessListRequest() {

    }
    public boolean isHandel() {
        return isHandel;
    }

    public void setIsHandel(boolean handel) {
        isHandel = handel;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }
}
