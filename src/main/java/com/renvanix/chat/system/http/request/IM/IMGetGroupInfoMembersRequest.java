package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Request for a group's room info and members, asked for by the given account.
 */
public class IMGetGroupInfoMembersRequest extends BaseRequest {
    /**
     * account is the asking account. It is sent along with groupId.
     */
    private String groupId;
    private String account;

    public IMGetGroupInfoMembersRequest() {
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
