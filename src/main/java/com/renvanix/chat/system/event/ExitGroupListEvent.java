package com.renvanix.chat.system.event;

/**
 * Posted after the user has left a group; groupId names that group.
 */
public class ExitGroupListEvent {
    private String groupId;

    /**
     * groupId names the group that was left.
     */
    public ExitGroupListEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
