/*
 * Carries a create-group call as a plain bean filled through the no-argument constructor and
 * setters. Every field stays null until its setter is called, and nothing here validates the
 * values.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Create-group request: the member accounts, the group name and the creator's account.
 */
public class IMCreateGroupRequest extends BaseRequest {
    private String[] members;
    private String groupname;
    private String creator;

    public IMCreateGroupRequest() {
    }

    public String[] getMembers() {
        return members;
    }

    /**
     * The array is kept by reference rather than copied, so changes the caller makes to it later
     * appear in this request.
     */
    public void setMembers(String[] members) {
        this.members = members;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
