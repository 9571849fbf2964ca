/*
 * Request body for fetching a friend list, holding just the account to query. It is built by
 * InitIMRequest.initGetFriendsRequest.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

public class IMGetFriendsRequest extends BaseRequest {
    private String userImAccount;

    public IMGetFriendsRequest() {
    }

    public String getUserImAccount() {
        return userImAccount;
    }

    public void setUserImAccount(String userImAccount) {
        this.userImAccount = userImAccount;
    }
}
