/*
 * Carries a group-members call as a plain bean filled through setters. groupId and account stay
 * null until set.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Group-members request, asked for by the given account.
 */
public class IMGetGroupMembersRequest extends BaseRequest {
    private String groupId;
    private String account;

    public IMGetGroupMembersRequest() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
