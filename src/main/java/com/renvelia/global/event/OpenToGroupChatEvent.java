/*
 * Carries a group name and group ID as a plain mutable holder with no checks; both strings stay
 * null until their setters are called.
 */
package com.renvelia.global.event;

/**
 * OpenToGroupChatEvent
 */
public class OpenToGroupChatEvent {

    private String groupName;
    private String groupid;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
