/*
 * Carries an exit-group call as a plain bean filled through setters. Both fields stay null until
 * set.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Exit-group request: the leaving account and the group id.
 */
public class IMExitGroupUserRequest extends BaseRequest {
    private String imAccount;
    private String groupId;

    public IMExitGroupUserRequest() {
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
