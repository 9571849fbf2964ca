/*
 * Carries a kick-members call as a plain bean filled through setters. The groupId here is a long,
 * unlike the String used by IMAddMembersRequest.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Kick-members request: the accounts to remove, the group id and the removing account.
 */
public class IMRemoveMembersRequest extends BaseRequest {
    private String[] members;
    /**
     * As a primitive long, an unset groupId is sent as 0 rather than left empty.
     */
    private long groupId;
    private String creator;

    public IMRemoveMembersRequest() {
    }

    public String[] getMembers() {
        return members;
    }

    public void setMembers(String[] members) {
        this.members = members;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
