/*
 * Request body for changing a group's settings: the group id, the acting account, an optional
 * picture file, a new name and announcement text. InitIMRequest.initUpdateGroupInfoRequest fills
 * every field except announcements. That field can only be set by calling setAnnouncements
 * afterward.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

import java.io.File;

public class IMUpdateGroupInfoRequest extends BaseRequest {
    /**
     * A String here. InitIMRequest.initRemoveMembersRequest passes the group id as a long to its
     * own request.
     */
    private String groupId;
    private String account;
    /**
     * A File rather than a path string; it stays null when no new picture is supplied.
     */
    private File headPortrait;
    private String groupName;
    /**
     * Not set by the factory, so it is null unless a caller sets it.
     */
    private String announcements;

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

    public File getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(File headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }
}
