package com.renvanix.chat.system.event;

/**
 * Posted when a group changed; type is one of the Constants group operation codes (2 added, 3
 * removed from the group, 4 name, 5 icon, 6 announcement, 7 members added, 8 member left, 9
 * member removed, 10 disbanded).
 */
public class UpdateGroupListEvent {
    private String groupId;
    private int type;

    /**
     * type holds one of the group operation codes listed in the class comment.
     */
    public UpdateGroupListEvent(String groupId, int type) {
        this.groupId = groupId;
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getType() {
        return type;
    }
}
