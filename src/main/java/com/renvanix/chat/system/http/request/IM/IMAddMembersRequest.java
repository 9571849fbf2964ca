/*
 * Carries an invite-members call as a plain bean filled through the no-argument constructor and
 * setters. The groupId here is a String, while IMRemoveMembersRequest carries it as a long.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Invite-members request: the accounts to add, the group id and the inviting account.
 */
public class IMAddMembersRequest extends BaseRequest {
    private String[] members;
    private String groupId;
    private String creator;

    public IMAddMembersRequest() {
    }

    public String[] getMembers() {
        return members;
    }

    /**
     * The array is stored by reference, so the caller's later changes to it show through in this
     * request.
     */
    public void setMembers(String[] members) {
        this.members = members;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
