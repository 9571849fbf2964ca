/*
 * Carries a delete-friend call as a plain bean filled through setters. Both accounts stay null
 * until set, and nothing here checks them.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Delete-friend request: userName is the friend's IM account, currentAccount the own one.
 */
public class IMDelFriendRequest extends BaseRequest {
    private String userName;
    private String currentAccount;

    public IMDelFriendRequest() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }
}
